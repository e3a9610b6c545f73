/*
 * On click, and only when the screen is ready and the machine can play, sets the screen's
 * pendingMessage to 6.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class BetMaxListener implements View.OnClickListener {
	private SlotScreen screen;

	BetMaxListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		if (screen.ready != 0) {
			if (screen.machine.canPlay())
				this.screen.pendingMessage = 6;
		}
	}
}
