/*
 * Logo screen that moves to the title layout after 5000 ms of summed update intervals or on a
 * touch, whichever comes first. Both paths clear pending, so the layout change is requested once.
 * The timeout path posts a message to a Handler whose LogoTimeoutCallback requests the change. A
 * touch requests it directly. onResume resets the timer, so the count restarts after a pause.
 */
package jp.ralnofen.android.casinotown.slot;

import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import jp.ralnofen.android.casinotown.common.ElapsedTimer;
import jp.ralnofen.android.casinotown.common.Renderer;

public final class LogoScene extends BaseScene {
	private static final long TIMEOUT = 5000L;

	private ElapsedTimer timer = new ElapsedTimer();
	private Handler handler = null;
	private Handler.Callback callback = new LogoTimeoutCallback(this);
	private boolean pending = true;

	public LogoScene(RootActivity activity, View view) {
		super(activity, view);
	}

	@Override
	protected void onInit() {
		super.onInit();

		bindGLSurface(R.id.LogoGLSurface);
		handler = new Handler(callback);
	}

	@Override
	public void update(long interval) {
		super.update(interval);

		if (pending) {
			timer.advance(interval);

			if (timer.getElapsed() >= TIMEOUT) {
				// The message is handled on the thread that created handler in onInit, and that
				// thread performs the layout change.
				handler.sendEmptyMessage(0);
				pending = false;
			}
		}
	}

	@Override
	protected void initRenderer(Renderer renderer) {
		// The renderer is initialised before super builds the ScoreDisplay on it.
		renderer.init();

		super.initRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pending) {
			getActivity().changeLayout(R.layout.title, 500L);
			pending = false;
		}
		// Every touch is consumed, even after pending has been cleared.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		timer.reset();
		// While this screen is resumed, the hardware volume keys adjust the music stream.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
