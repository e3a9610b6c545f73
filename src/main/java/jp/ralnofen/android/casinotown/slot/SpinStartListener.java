/*
 * When the screen is ready and the machine is stopped, disables six control buttons and sets
 * pendingMessage to 5. Unlike PlayButtonListener, it does not check for a pending message first,
 * so it replaces any message still waiting.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class SpinStartListener implements View.OnClickListener {
	private SlotScreen screen;

	SpinStartListener(SlotScreen slotscreen) {
		this.screen = slotscreen;
	}

	public final void onClick(View view) {
		if (this.screen.ready != 0) {
			if (this.screen.machine.isStopped()) {
				this.screen.playButton.setEnabled(false);
				this.screen.autoButton.setEnabled(false);
				this.screen.linesButton.setEnabled(false);
				this.screen.betButton.setEnabled(false);
				this.screen.maxButton.setEnabled(false);
				this.screen.multiplierButton.setEnabled(false);
				this.screen.pendingMessage = 5;
			}
		}
	}
}
