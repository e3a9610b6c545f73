/*
 * Robolectric tests call SlotMachine's private evaluateWins on symbol grids set by hand and read
 * winTotal back. In these grids 0 acts as the scatter and 1 as the WILD. PayTable.payouts is
 * indexed by symbol, then by 5 minus the run length, so 5 in a row uses index 0 and 2 in a row
 * uses index 3. Scatter totals are also multiplied by the active lines and the coin multiplier.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.ralnofen.android.casinotown.common.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wins that SlotMachine evaluates when the last reel stops, on stopped symbols given as the
 * top, middle and bottom rows across the five reels.
 */
@RunWith(RobolectricTestRunner.class)
public class WinRulesTest {
	private RootActivity activity;
	private SlotMachine machine;

	/**
	 * A new activity and machine for each test, so fields set by one test do not carry over.
	 */
	@Before
	public void openSlot() {
		activity = Game.start();
		machine = Game.readySlot(activity).machine;
	}

	/**
	 * startSpin runs first and the grid is written after it, so these symbols are the ones
	 * evaluated. rows is given row-first, but symbolIds is reel-first, hence the transpose:
	 * rows[1][0] goes to symbolIds[0][1].
	 */
	private int win(int lines, int[][] rows) {
		machine.activeLines = lines;
		machine.startSpin();
		int[][] symbolIds = ReflectionHelpers.getField(machine, "symbolIds");
		for (int reel = 0; reel < 5; reel++) {
			for (int row = 0; row < 3; row++) {
				symbolIds[reel][row] = rows[row][reel];
			}
		}
		ReflectionHelpers.callInstanceMethod(machine, "evaluateWins");
		return ReflectionHelpers.getField(machine, "winTotal");
	}

	@Test
	public void linesPayByHowFarTheirSymbolRuns() {
		int[] top = { 5, 6, 7, 8, 9 };
		int[] bottom = { 9, 8, 7, 6, 5 };
		assertEquals(PayTable.payouts[2][0], win(1, new int[][] { top, { 2, 2, 2, 2, 2 }, bottom }));
		// A WILD stands in for the symbol before it, and the next symbol must match that one.
		assertEquals(PayTable.payouts[3][1], win(1, new int[][] { top, { 3, 1, 3, 3, 4 }, bottom }));
		// The WILD becomes 3, 4 fails to match it, and the run of 2 gives index 3.
		assertEquals(PayTable.payouts[3][3], win(1, new int[][] { top, { 3, 1, 4, 4, 4 }, bottom }));
		// A leading WILD pays as the symbol on reel 1, and a scatter after two WILDs ends the line.
		assertEquals(PayTable.payouts[3][2], win(1, new int[][] { top, { 1, 3, 3, 4, 5 }, bottom }));
		// Symbol 1 pays for its own run of 2, ended by the scatter.
		assertEquals(PayTable.payouts[1][3], win(1, new int[][] { top, { 1, 1, 0, 4, 5 }, bottom }));
		// A scatter ends the line.
		assertEquals(PayTable.payouts[2][3], win(1, new int[][] { top, { 2, 2, 0, 2, 2 }, bottom }));
		// Only the active lines count: the top row is line 1.
		assertEquals(0, win(1, new int[][] { { 2, 2, 2, 5, 6 }, { 3, 4, 5, 6, 7 }, bottom }));
		assertEquals(PayTable.payouts[2][2], win(2, new int[][] { { 2, 2, 2, 5, 6 }, { 3, 4, 5, 6, 7 }, bottom }));
	}

	@Test
	public void scattersPayAnywhereTimesTheLinesAndTheCoins() {
		int[][] threeScatters = { { 0, 6, 7, 8, 0 }, { 9, 0, 5, 6, 7 }, { 2, 3, 4, 9, 8 } };
		// Three scatters on 5 lines at the default multiplier give payouts[0][2] times 5.
		assertEquals(PayTable.payouts[0][2] * 5, win(5, threeScatters));
		// coinMultiplier stays set for every later win call in this test.
		machine.coinMultiplier = 2;
		assertEquals(PayTable.payouts[0][2] * 5 * 2, win(5, threeScatters));
		// With the fifth-reel scatter replaced, only two remain, and they pay nothing.
		assertEquals(0, win(5, new int[][] { { 0, 6, 7, 8, 5 }, { 9, 0, 5, 6, 7 }, { 2, 3, 4, 9, 8 } }));
	}

	@Test
	public void winningLinesShowInTurn() {
		win(3, new int[][] { { 4, 4, 4, 5, 6 }, { 5, 6, 7, 8, 9 }, { 7, 7, 7, 7, 8 } });
		// gamePhase is set by hand, so the reels are not spun again before the frames run.
		machine.gamePhase = 3;
		Sprite[] paylines = ReflectionHelpers.getField(machine, "paylineSprites");
		// Line 0 does not win, so line 1 shows on the second frame.
		Game.frames(activity, 2);
		assertTrue(paylines[1].isVisible());
		assertFalse(paylines[2].isVisible());
		Game.frames(activity, 61);
		assertFalse(paylines[1].isVisible());
		assertTrue(paylines[2].isVisible());
	}
}
