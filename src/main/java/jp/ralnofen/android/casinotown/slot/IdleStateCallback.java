/*
 * Refreshes the buttons in phases 0 and 3 only. With an unpayable bet it disables auto and play
 * and leaves the rest alone. Otherwise it enables all six controls. In either case max is then
 * disabled if canBetMax is false.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;

final class IdleStateCallback implements Handler.Callback {
	private SlotScreen screen;

	IdleStateCallback(SlotScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean handleMessage(Message message) {
		int gamePhase = this.screen.machine.gamePhase;
		if (gamePhase == 0 || gamePhase == 3) {
			if (!this.screen.machine.canBet()) {
				this.screen.autoButton.setEnabled(false);
				this.screen.playButton.setEnabled(false);
			} else {
				this.screen.autoButton.setEnabled(true);
				this.screen.playButton.setEnabled(true);
				this.screen.maxButton.setEnabled(true);
				this.screen.linesButton.setEnabled(true);
				this.screen.betButton.setEnabled(true);
				this.screen.multiplierButton.setEnabled(true);
			}

			if (!this.screen.machine.canBetMax()) {
				this.screen.maxButton.setEnabled(false);
			}
		}

		return true;
	}
}
