/*
 * On click, and only when the screen is ready and the machine can play, sets the screen's
 * pendingMessage to 7.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class BetMinListener implements View.OnClickListener {
	private SlotScreen screen;

	BetMinListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		if (this.screen.ready != 0) {
			if (this.screen.machine.canPlay())
				this.screen.pendingMessage = 7;
		}
	}
}
