/*
 * Plays the slot through its buttons and the fake clock, and checks credits, bets, stats, button
 * states and the way to the game-over scene. Tests wait 400 frames, 6.4 s at 16 ms each, for a
 * spin to settle, which they check as gamePhase 3.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import jp.ralnofen.android.casinotown.common.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SlotPlayTest {

	@Test
	public void firstStartGrantsCreditsThroughTheCoinNotice() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.openSlot(activity);
		// 20 frames are 320 ms: the coin notice shows, but no credits are granted yet.
		Game.frames(activity, 20);
		assertEquals(View.VISIBLE, slot.coinGetIcon.getVisibility());
		assertTrue(slot.coinGetIcon.getImageAlpha() > 0);
		assertEquals(0, slot.machine.stats.credits);
		assertEquals(0, slot.ready);
		// 200 frames in all, 3200 ms, bring the 5000 credits and make the slot ready.
		Game.frames(activity, 180);
		assertEquals(5000, slot.machine.stats.credits);
		assertEquals(0, slot.coinGetIcon.getImageAlpha());
		assertEquals(1, slot.ready);
	}

	@Test
	public void playTakesTheBetSpinsAndPays() {
		RootActivity activity = Game.start();
		SlotMachine machine = Game.readySlot(activity).machine;
		Game.click(activity, R.id.sl_font_play01);
		// The starting bet is one line times one coin times multiplier 1, so one credit is taken
		// as the spin starts.
		assertEquals(4999, machine.stats.credits);
		assertFalse(machine.isStopped());
		Game.frames(activity, 400);
		int won = ReflectionHelpers.getField(machine, "winTotal");
		assertEquals(3, machine.gamePhase);
		// Credits after the spin are the 4999 left plus whatever this spin paid.
		assertEquals(4999 + won, machine.stats.credits);
		assertEquals(1, machine.stats.totalSpin);
		assertEquals(1, machine.stats.totalBet);
		// Every spin counts as either a hit or a miss.
		assertEquals(1, machine.stats.hitSpin + machine.stats.outSpin);
	}

	@Test
	public void linesCoinsAndMultiplierMakeTheBet() {
		RootActivity activity = Game.start();
		SlotMachine machine = Game.readySlot(activity).machine;
		Sprite[] paylines = ReflectionHelpers.getField(machine, "paylineSprites");
		Game.click(activity, R.id.sl_font_lines01);
		assertEquals(2, machine.activeLines);
		assertTrue(paylines[1].isVisible());
		assertFalse(paylines[2].isVisible());
		// From 2, 23 more clicks reach the maximum of 25, and one more wraps back to 1.
		for (int i = 0; i < 23; i++) {
			Game.click(activity, R.id.sl_font_lines01);
		}
		assertEquals(25, machine.activeLines);
		Game.click(activity, R.id.sl_font_lines01);
		assertEquals(1, machine.activeLines);
		Game.click(activity, R.id.sl_font_lines01);
		// After one more lines click there are 2 lines; six coin clicks from 1 go 2, 3, 4, 5, 1,
		// 2.
		for (int i = 0; i < 6; i++) {
			Game.click(activity, R.id.sl_font_bet01);
		}
		assertEquals(2, machine.coinMultiplier);
		Game.click(activity, R.id.sl_btn01);
		Game.click(activity, R.id.sl_btn01);
		assertEquals(PayTable.lineMultipliers[2], machine.lineMultiplier);
		// Two multiplier clicks step from index 0 to index 2, so the bet is 2 lines * 2 coins * 5
		// = 20.
		assertEquals(2 * 2 * PayTable.lineMultipliers[2], machine.bet);
	}

	@Test
	public void maxBetSetsTwentyFiveLinesFiveCoinsAndSpins() {
		RootActivity activity = Game.start();
		SlotMachine machine = Game.readySlot(activity).machine;
		Game.click(activity, R.id.sl_font_max01);
		assertEquals(25, machine.activeLines);
		assertEquals(5, machine.coinMultiplier);
		// 25 lines * 5 coins = 125, taken at once as the spin starts.
		assertEquals(125, machine.bet);
		assertEquals(5000 - 125, machine.stats.credits);
		assertFalse(machine.isStopped());
	}

	@Test
	public void autoSpinsUntilStop() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		SlotMachine machine = slot.machine;
		Game.click(activity, R.id.sl_font_auto01);
		assertEquals(View.VISIBLE, slot.stopButton.getVisibility());
		// 1500 frames are 24 s, enough time for at least three spins.
		Game.frames(activity, 1500);
		assertTrue(machine.stats.totalSpin >= 3);
		Game.click(activity, R.id.sl_font_stop01);
		Game.frames(activity, 800);
		int spins = machine.stats.totalSpin;
		// The first 800 frames let the spin under way finish; no spin may start in the next 800.
		Game.frames(activity, 800);
		assertEquals(spins, machine.stats.totalSpin);
		assertEquals(View.VISIBLE, slot.autoButton.getVisibility());
	}

	@Test
	public void autoEndsWhenTheCreditsNoLongerCoverTheBet() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		SlotMachine machine = slot.machine;
		for (int i = 0; i < 4; i++) {
			// Four coin clicks on one line make the bet 5.
			Game.click(activity, R.id.sl_font_bet01);
		}
		Game.click(activity, R.id.sl_font_auto01);
		// Each spin leaves 3 credits, less than the bet of 5, unless it wins.
		for (int frame = 0; frame < 20000 && machine.autoPlay != 0; frame++) {
			if (!machine.isStopped() && machine.stats.credits > 3) {
				machine.stats.credits = 3;
			}
			Game.frames(activity, 1);
		}
		Game.frames(activity, 2);
		assertEquals(0, machine.autoPlay);
		// Auto ends with the 3 credits kept: Auto shows again, Stop is hidden and Play is disabled
		// because 3 is below the bet.
		assertEquals(3, machine.stats.credits);
		assertEquals(View.VISIBLE, slot.autoButton.getVisibility());
		assertEquals(View.INVISIBLE, slot.stopButton.getVisibility());
		assertFalse(slot.playButton.isEnabled());
	}

	@Test
	public void buttonsFollowThePhaseAndTheCredits() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		assertTrue(slot.playButton.isEnabled());
		assertTrue(slot.maxButton.isEnabled());
		Game.click(activity, R.id.sl_font_play01);
		assertFalse(slot.playButton.isEnabled());
		assertFalse(slot.linesButton.isEnabled());
		Game.frames(activity, 400);
		assertTrue(slot.playButton.isEnabled());
		assertTrue(slot.linesButton.isEnabled());
		slot.machine.stats.credits = 100;
		// 100 credits cover a bet of 2 but not the 125 of a max bet, so only Max is disabled.
		Game.click(activity, R.id.sl_font_bet01);
		assertTrue(slot.playButton.isEnabled());
		assertFalse(slot.maxButton.isEnabled());
		slot.machine.stats.credits = 2;
		// With 2 credits, the bet of 3 (one line, three coins) is out of reach, so Play and Auto
		// are disabled.
		Game.click(activity, R.id.sl_font_bet01);
		assertEquals(3, slot.machine.bet);
		assertFalse(slot.playButton.isEnabled());
		assertFalse(slot.autoButton.isEnabled());
	}

	@Test
	public void spendingTheLastCreditsEndsTheGameThenTheTitle() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		// A win can refill the credits, so the test retries, up to 50 spins, until gamePhase
		// reaches 4.
		for (int tries = 0; tries < 50 && slot.machine.gamePhase != 4; tries++) {
			slot.machine.stats.credits = 1;
			Game.click(activity, R.id.sl_font_play01);
			for (int frame = 0; frame < 400 && slot.machine.gamePhase != 4; frame++) {
				Game.frames(activity, 1);
			}
		}
		Game.frames(activity, 1);
		Game.idle(1000);
		assertTrue(activity.currentScene instanceof ScreenMessageHandler);
		// The game-over scene's 3000 ms delay and the fade fit within these 4000 ms.
		Game.idle(4000);
		assertTrue(activity.currentScene instanceof TitleScene);
	}
}
