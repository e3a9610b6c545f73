/*
 * Checks which reel sprites are visible, and where, both as the slot screen opens and after one
 * spin has settled.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.ralnofen.android.casinotown.common.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotDrawTest {

	@Test
	public void reelWindowShowsStripRowsBeforeAndAfterASpin() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.openSlot(activity);
		Game.frames(activity, 1);
		SlotMachine machine = slot.machine;
		for (int reel = 0; reel < 5; reel++) {
			for (int row = 1; row <= 3; row++) {
				Sprite symbol = machine.reels[reel].sprites[row];
				assertTrue(symbol.isVisible());
				// Rows 1 to 3 sit at 368 - 96 * row, that is 272, 176 and 80.
				assertEquals(368 - row * 96, symbol.getY(), 0.01);
			}
			// Sprite 6 must be hidden while the reels rest.
			assertFalse(machine.reels[reel].sprites[6].isVisible());
		}

		Game.frames(activity, 200);
		activity.findViewById(R.id.sl_font_play01).performClick();
		Game.frames(activity, 400);
		assertEquals(3, machine.gamePhase);
		for (int reel = 0; reel < 5; reel++) {
			for (float y = 80; y <= 272; y += 96) {
				int shown = 0;
				for (Sprite symbol : machine.reels[reel].sprites) {
					// After the spin, each reel must show exactly one visible sprite at each of
					// the rows at 80, 176 and 272.
					if (symbol.isVisible() && symbol.getY() == y) {
						shown++;
					}
				}
				assertEquals(1, shown);
			}
		}
	}
}
