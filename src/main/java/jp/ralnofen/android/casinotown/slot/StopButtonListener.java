/*
 * When the screen is ready and the machine is stopped, swaps the auto button for the stop button.
 * It then disables the lines, bet, max and multiplier buttons and sets pendingMessage to 2.
 * ReturnToSlotListener reverses the swap.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class StopButtonListener implements View.OnClickListener {
	private SlotScreen screen;

	StopButtonListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		// Clicks are ignored while ready is 0 or the player is not stopped; pendingMessage
		// then stays unchanged.
		if (screen.ready != 0) {
			if (screen.machine.isStopped()) {
				this.screen.autoButton.setVisibility(View.INVISIBLE);
				this.screen.autoButton.setClickable(false);
				// The view is looked up here and stored on the screen. After this click,
				// ReturnToSlotListener acts on this same view.
				this.screen.stopButton = this.screen.getView().findViewById(R.id.sl_font_stop01);
				this.screen.stopButton.setVisibility(View.VISIBLE);
				this.screen.stopButton.setClickable(true);
				this.screen.linesButton.setEnabled(false);
				this.screen.betButton.setEnabled(false);
				this.screen.maxButton.setEnabled(false);
				this.screen.multiplierButton.setEnabled(false);
				this.screen.pendingMessage = 2;
			}
		}
	}
}
