/*
 * Carries out the command code held in the screen's pendingMessage, which update posts here on
 * each frame while the code is non-zero. Codes 1, 6 and 7 step the line multiplier, active lines
 * or coin multiplier with wrap-around and recompute bet. Codes 2, 3, 5 and 8 start spins or switch
 * auto play, and code 4 settles the reels. After any code, pendingMessage is reset to 0 and
 * stateHandler is messaged so IdleStateCallback refreshes the buttons.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;

final class ControlMessageCallback implements Handler.Callback {
	private SlotScreen screen;

	ControlMessageCallback(SlotScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean handleMessage(Message message) {
		if (this.screen.pendingMessage == 1) {
			SlotMachine machine = this.screen.machine;
			machine.multiplierIndex++;
			// With n entries the index runs 0 to n−1 and then returns to 0.
			if (machine.multiplierIndex >= PayTable.lineMultipliers.length) {
				machine.multiplierIndex = 0;
			}

			machine.lineMultiplier = PayTable.lineMultipliers[machine.multiplierIndex];
			// Bet is lines × coins × line multiplier. For example, 10 × 2 × 5 gives 50. Event 14
			// is queued for update to play on a later frame.
			machine.bet = machine.activeLines * machine.coinMultiplier * machine.lineMultiplier;
			machine.addEvent(14);
		} else if (this.screen.pendingMessage == 2) {
			this.screen.machine.autoPlay = 1;
			this.screen.machine.startSpin();
		} else if (this.screen.pendingMessage == 3) {
			this.screen.machine.autoPlay = 0;
		} else if (this.screen.pendingMessage == 4) {
			this.screen.machine.settleReels();
		} else if (this.screen.pendingMessage == 5) {
			this.screen.machine.startSpin();
		} else if (this.screen.pendingMessage == 6) {
			SlotMachine machine = this.screen.machine;
			machine.activeLines++;
			// Lines run from 1 to 25 and then wrap, so 25 steps to 1.
			if (machine.activeLines > 25) {
				machine.activeLines = 1;
			}

			// Only a change of lines also resets the machine to phase 0 with winTimer set to 120.
			machine.gamePhase = 0;
			machine.winTimer = 120;
			machine.bet = machine.activeLines * machine.coinMultiplier * machine.lineMultiplier;
			machine.addEvent(14);
		} else if (this.screen.pendingMessage == 7) {
			SlotMachine machine = this.screen.machine;
			machine.coinMultiplier++;
			// Coins run from 1 to 5 and then wrap.
			if (machine.coinMultiplier > 5) {
				machine.coinMultiplier = 1;
			}

			machine.bet = machine.activeLines * machine.coinMultiplier * machine.lineMultiplier;
			machine.addEvent(14);
		} else if (this.screen.pendingMessage == 8) {
			SlotMachine machine = this.screen.machine;
			// max bet is 25 lines times 5 coins
			if (machine.lineMultiplier * 125 <= machine.stats.credits) {
				machine.activeLines = 25;
				machine.coinMultiplier = 5;
				machine.bet = machine.activeLines * machine.coinMultiplier * machine.lineMultiplier;
			}

			this.screen.machine.startSpin();
		}

		// A message that arrives after the code is cleared matches no branch and only triggers the
		// button refresh.
		this.screen.pendingMessage = 0;
		this.screen.stateHandler.sendEmptyMessage(0);
		return true;
	}
}
