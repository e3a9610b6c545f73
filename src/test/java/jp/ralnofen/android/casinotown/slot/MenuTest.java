/*
 * Robolectric tests of the slot's menu dialog: it opens once from the menu icon, its status page
 * lists twelve values, and its option sliders set and save the two volumes. Each test starts a
 * fresh activity and reaches a playable slot screen through Game.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static Dialog openMenu(SlotScreen slot) {
		assertTrue(slot.menuIcon.isEnabled());
		slot.menuIcon.performClick();
		// Moves the main looper 10 ms so that work the click posts runs before the dialog is read.
		Game.idle(10);
		return slot.dialog;
	}

	@Test
	public void menuIconOpensOneMenuUntilItIsDismissed() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		Dialog menu = openMenu(slot);
		assertTrue(menu.isShowing());
		// The icon is disabled while a menu is open, so a second menu cannot be opened.
		assertFalse(slot.menuIcon.isEnabled());
		menu.findViewById(R.id.menu_button_close).performClick();
		Game.idle(10);
		assertFalse(menu.isShowing());
		assertTrue(slot.menuIcon.isEnabled());
		assertNull(slot.dialog);
	}

	@Test
	public void statusShowsTheTwelveValues() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		Dialog menu = openMenu(slot);
		menu.findViewById(R.id.menu_button_status).performClick();
		TextView status = menu.findViewById(R.id.slot_status_parameter);
		// A fresh start has no spins yet, so all twelve lines read 0.
		assertEquals("0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0", status.getText().toString());
		menu.onBackPressed();
		// The first back only returns from the status page to the menu; the second dismisses the
		// dialog.
		assertTrue(menu.isShowing());
		menu.onBackPressed();
		Game.idle(10);
		assertFalse(menu.isShowing());

		Game.click(activity, R.id.sl_font_play01);
		Game.frames(activity, 400);
		SlotParams stats = slot.machine.stats;
		openMenu(slot).findViewById(R.id.menu_button_status).performClick();
		status = slot.dialog.findViewById(R.id.slot_status_parameter);
		String[] values = status.getText().toString().split("\n");
		assertEquals(12, values.length);
		assertEquals("1", values[0]);
		// The test expects these two lines at 100 times the stored values.
		assertEquals(String.valueOf(stats.totalWon * 100), values[3]);
		assertEquals(String.valueOf(stats.maxCredits), values[5]);
		assertEquals(String.valueOf(stats.hitSpin * 100), values[7]);
	}

	@Test
	public void optionsSetAndSaveTheVolumes() {
		RootActivity activity = Game.start();
		SlotScreen slot = Game.readySlot(activity);
		Dialog menu = openMenu(slot);
		menu.findViewById(R.id.menu_button_option).performClick();
		SeekBar music = menu.findViewById(R.id.seekBar1);
		SeekBar effects = menu.findViewById(R.id.seekBar2);
		// Unsaved volumes read 100, so the music slider starts full.
		assertEquals(100, music.getProgress());
		effects.setProgress(30);
		music.setProgress(20);
		assertEquals(30, slot.machine.stats.seVolume);
		menu.onBackPressed();
		// Going back from the option page has written both volumes to the preferences.
		assertEquals(20, slot.preferences.get("BGM_VOLUME"));
		assertEquals(30, slot.preferences.get("SE_VOLUME"));
		menu.dismiss();
		Game.idle(10);

		slot.switchLayout(R.layout.title, 500L);
		Game.idle(2000);
		// The title music's volume is 20 / 100 = 0.2, read from the new title scene.
		assertEquals(0.2F, shadowOf(SoundAndSaveTest.titleMusic(activity)).getLeftVolume(), 0.001F);
	}
}
