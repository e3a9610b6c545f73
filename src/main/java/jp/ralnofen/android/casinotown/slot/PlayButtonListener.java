/*
 * When the screen is ready, the machine is stopped and no message is pending, sets pendingMessage
 * to 8 and disables five control buttons. The pendingMessage check stops a repeated click from
 * replacing a message that has not yet been consumed.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class PlayButtonListener implements View.OnClickListener {
	private SlotScreen screen;

	PlayButtonListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		if (screen.ready != 0)
			if (screen.machine.isStopped()) {
				if (this.screen.pendingMessage == 0) {
					this.screen.pendingMessage = 8;
					this.screen.autoButton.setEnabled(false);
					this.screen.linesButton.setEnabled(false);
					this.screen.betButton.setEnabled(false);
					this.screen.maxButton.setEnabled(false);
					this.screen.multiplierButton.setEnabled(false);
				}
			}
	}
}
