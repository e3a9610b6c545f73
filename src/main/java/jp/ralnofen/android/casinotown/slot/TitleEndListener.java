/*
 * Disables both title buttons, then finishes the activity.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class TitleEndListener implements View.OnClickListener {
	private TitleScene scene;

	TitleEndListener(TitleScene scene) {
		this.scene = scene;
	}

	final public void onClick(View v) {
		this.scene.startButton.setEnabled(false);
		this.scene.endButton.setEnabled(false);
		this.scene.getActivity().finish();
	}
}
