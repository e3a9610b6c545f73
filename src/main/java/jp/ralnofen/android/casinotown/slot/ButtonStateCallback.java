/*
 * Sets the slot screen's buttons each time the screen posts a message after the machine's
 * gamePhase changes. It reads gamePhase, canBet, canBetMax and autoPlay from the shared machine.
 * It writes the enabled, visible and clickable flags of the buttons, and it writes autoPlay when
 * the bet cannot be paid. Phases other than 1, 2 and 3 leave every button as it was.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ButtonStateCallback implements Handler.Callback {
	/**
	 * The screen whose machine and buttons are read and changed. It is set once, in the
	 * constructor.
	 */
	private SlotScreen screen;

	ButtonStateCallback(SlotScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean handleMessage(Message message) {
		// Phases 1 and 2 only disable play. The other buttons keep the state the previous phase
		// left.
		if (this.screen.machine.gamePhase == 1) {
			this.screen.playButton.setEnabled(false);
		} else if (this.screen.machine.gamePhase == 2) {
			this.screen.playButton.setEnabled(false);
		} else if (this.screen.machine.gamePhase == 3) {
			// If the bet cannot be paid, auto play is cancelled: autoPlay is set to 0, stop
			// is hidden and auto is shown.
			if (!this.screen.machine.canBet()) {
				this.screen.autoButton.setEnabled(false);
				this.screen.stopButton.setVisibility(View.INVISIBLE);
				this.screen.stopButton.setClickable(false);
				this.screen.autoButton.setVisibility(View.VISIBLE);
				this.screen.autoButton.setClickable(true);
				this.screen.machine.autoPlay = 0;
				this.screen.playButton.setEnabled(false);
				this.screen.maxButton.setEnabled(false);
				this.screen.linesButton.setEnabled(true);
				this.screen.betButton.setEnabled(true);
				this.screen.multiplierButton.setEnabled(true);
			} else {
				this.screen.playButton.setEnabled(true);
				// During auto play the other buttons are left unchanged.
				if (this.screen.machine.autoPlay != 1) {
					this.screen.autoButton.setEnabled(true);
					this.screen.linesButton.setEnabled(true);
					this.screen.betButton.setEnabled(true);
					this.screen.maxButton.setEnabled(true);
					this.screen.multiplierButton.setEnabled(true);
					// The group enable above turned max on, so max is turned off again when a max
					// bet is unaffordable.
					if (!this.screen.machine.canBetMax()) {
						this.screen.maxButton.setEnabled(false);
						this.screen.linesButton.setEnabled(true);
						this.screen.betButton.setEnabled(true);
						this.screen.multiplierButton.setEnabled(true);
					}
				}
			}
		}

		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
