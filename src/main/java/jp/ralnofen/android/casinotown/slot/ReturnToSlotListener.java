/*
 * When the screen is ready, hides the stop button and makes it unclickable, and shows the auto
 * button clickable but disabled. It then sets pendingMessage to 3, undoing the swap
 * StopButtonListener makes.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class ReturnToSlotListener implements View.OnClickListener {
	private SlotScreen screen;

	ReturnToSlotListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		if (screen.ready != 0) {
			this.screen.stopButton.setVisibility(View.INVISIBLE);
			this.screen.stopButton.setClickable(false);
			this.screen.autoButton.setVisibility(View.VISIBLE);
			this.screen.autoButton.setClickable(true);
			this.screen.autoButton.setEnabled(false);
			this.screen.pendingMessage = 3;
		}
	}
}
