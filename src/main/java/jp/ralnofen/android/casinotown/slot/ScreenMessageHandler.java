/*
 * A scene that posts one delayed message to the current thread's looper on init;
 * TitleDelayCallback handles the message 3000 ms later.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.view.View;

/**
 * The game-over scene: after its delay, the title.
 */
public final class ScreenMessageHandler extends BaseScene {
	private static final long DELAY = 3000L;

	public ScreenMessageHandler(RootActivity activity, View view) {
		super(activity, view);
	}

	@Override
	protected void onInit() {
		super.onInit();
		new Handler(new TitleDelayCallback(this)).sendEmptyMessageDelayed(0, DELAY);
	}
}
