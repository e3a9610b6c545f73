/*
 * Title screen: binds its GL surface, wires the start and end buttons and plays background music.
 * The music volume is read from the stored BGM_VOLUME value on a 0–100 scale and multiplied by
 * 0.01. The music player is released in onPause and onDestroy and rebuilt in onResume when null,
 * so music plays only while this screen is in the foreground. onInit must run first, because
 * onResume reads preferences.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import jp.ralnofen.android.casinotown.common.BgmPlayer;
import jp.ralnofen.android.casinotown.common.PreferenceStore;
import jp.ralnofen.android.casinotown.common.Renderer;

public final class TitleScene extends BaseScene {

	private BgmPlayer bgmPlayer = null;
	private PreferenceStore preferences = null;
	ImageButton startButton = null;
	ImageButton endButton = null;

	public TitleScene(RootActivity activity, View view) {
		super(activity, view);
	}

	@Override
	protected void onInit() {
		super.onInit();
		bindGLSurface(R.id.TitleGLSurface);
		startButton = getView().findViewById(R.id.co_title_button_start);
		startButton.setOnClickListener(new TitleStartListener(this));

		endButton = getView().findViewById(R.id.co_title_button_end);
		endButton.setOnClickListener(new TitleEndListener(this));
		preferences = new PreferenceStore(getActivity());
		
		// Index 12 is BGM_VOLUME, the key OptionDismissListener saves. A stored 70 gives a volume
		// of 0.7.
		int bgmVolume = preferences
				.get(SlotConstants.prefKeys[12]);
		
		bgmPlayer = new BgmPlayer(getActivity());
		bgmPlayer.load(getActivity());
		bgmPlayer.setVolume(0.01f * bgmVolume);
		bgmPlayer.play();
		
	}

	@Override
	public void update(long interval) {
		super.update(interval);
	}

	@Override
	protected void initRenderer(Renderer renderer) {
		super.initRenderer(renderer);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch without acting on it.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause released the player, so the music starts again on return.
		if (bgmPlayer == null) {
			bgmPlayer = new BgmPlayer(getActivity());
			bgmPlayer.load(getActivity());
			bgmPlayer.setVolume(0.01f * preferences.get(SlotConstants.prefKeys[12]));
			bgmPlayer.play();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing and nulling here means onDestroy skips a second release after a pause.
		if (bgmPlayer != null) {
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgmPlayer != null) {
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}
}
