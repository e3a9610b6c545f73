/*
 * Switches to the slot layout, with a 3000 ms delay on one specific device model and 500 ms on all
 * others. It then disables both title buttons.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Build;
import android.view.View;

final class TitleStartListener implements View.OnClickListener {
	private TitleScene scene;

	TitleStartListener(TitleScene titleScene) {
		scene = titleScene;
	}

	final public void onClick(View view) {
		if (Build.MODEL.equals("SO-01C"))
			this.scene.switchLayout(R.layout.slot, 3000L);
		else
			this.scene.switchLayout(R.layout.slot, 500L);

		// switchLayout has already removed the buttons' click listeners before they are disabled
		// here.
		this.scene.startButton.setEnabled(false);
		this.scene.endButton.setEnabled(false);
	}
}
