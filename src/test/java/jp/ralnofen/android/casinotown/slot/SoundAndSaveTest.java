/*
 * Robolectric tests check three things: the BGM and SE volumes stored in shared preferences scale
 * the title music and the slot effects; sounds are released and rebuilt around a scene change or a
 * pause; and credits and stats outlive a restart of the activity. Volumes are saved before launch,
 * and private players and pools are read by reflection.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.util.List;
import jp.ralnofen.android.casinotown.common.SoundManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundAndSaveTest {

	/**
	 * Must run before Game.start or Game.launch so the values are stored before the activity
	 * starts. commit writes synchronously, and values act as percentages: 40 is expected back as
	 * 0.4F.
	 */
	private static void saveVolumes(int bgm, int se) {
		RuntimeEnvironment.getApplication().getSharedPreferences("casinotown_slot", Context.MODE_PRIVATE)
				.edit().putInt("BGM_VOLUME", bgm).putInt("SE_VOLUME", se).commit();
	}

	/**
	 * Reaches through the current scene's private bgmPlayer field to its inner MediaPlayer, so it
	 * only works while the current scene has that field. StartTest reuses it for the title scene.
	 */
	static MediaPlayer titleMusic(RootActivity activity) {
		Object bgmPlayer = ReflectionHelpers.getField(activity.currentScene, "bgmPlayer");
		return ReflectionHelpers.getField(bgmPlayer, "player");
	}

	@Test
	public void titleLoopsItsMusicAtTheSavedVolumeAndReleasesIt() {
		saveVolumes(40, 100);
		RootActivity activity = Game.start();
		// The touch moves on from the logo, and the idle lets the title scene take over and start
		// its music.
		activity.currentScene.onTouchEvent(null);
		Game.idle(2000);
		MediaPlayer player = titleMusic(activity);
		ShadowMediaPlayer music = shadowOf(player);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// A saved BGM of 40 is expected as 0.4F, within a tolerance of 0.001.
		assertEquals(0.4F, music.getLeftVolume(), 0.001F);
		activity.findViewById(R.id.co_title_button_start).performClick();
		Game.idle(2000);
		// END is the state a MediaPlayer reaches after release, so leaving the title must free its
		// player rather than only stop it.
		assertEquals(ShadowMediaPlayer.State.END, music.getState());
	}

	@Test
	public void slotPlaysItsEffectsAtTheSeVolume() {
		saveVolumes(100, 50);
		ActivityController<RootActivity> controller = Game.launch();
		RootActivity activity = controller.get();
		Game.readySlot(activity);
		// The pool is a static on SoundManager and is read after readySlot so that it exists and
		// has already played the opening effect.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
		assertTrue(pool.wasResourcePlayed(R.raw.ycmse11));
		Game.click(activity, R.id.sl_font_lines01);
		assertTrue(pool.wasResourcePlayed(R.raw.bet));
		Game.click(activity, R.id.sl_font_play01);
		List<ShadowSoundPool.Playback> spin = pool.getResourcePlaybacks(R.raw.spin);
		// A loop of -1 makes SoundPool repeat the spin sound until it is stopped. The saved SE of
		// 50 gives 0.5F.
		assertEquals(-1, spin.get(0).loop);
		assertEquals(0.5F, spin.get(0).leftVolume, 0.001F);
		assertTrue(pool.wasResourcePlayed(R.raw.spin_start));
		assertFalse(pool.wasResourcePlayed(R.raw.stop));
		// Stop is played only once the reels stop, and 400 frames are enough for that here.
		Game.frames(activity, 400);
		assertTrue(pool.wasResourcePlayed(R.raw.stop));
		// The pause released the sounds; the resumed scene plays on at the same volume.
		controller.pause().resume();
		Game.click(activity, R.id.sl_font_play01);
		// The static is read again because the earlier shadow belongs to the pool released by the
		// pause.
		pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
		assertEquals(0.5F, pool.getResourcePlaybacks(R.raw.spin).get(0).leftVolume, 0.001F);
	}

	@Test
	public void creditsAndStatsSurviveARestart() {
		// No volumes are saved here, so this test only depends on the stored game data.
		RootActivity first = Game.start();
		SlotMachine machine = Game.readySlot(first).machine;
		Game.click(first, R.id.sl_font_play01);
		Game.frames(first, 400);
		int credits = machine.stats.credits;
		// The second activity gets new SlotMachine objects, so equal values can only come from
		// saved state. totalSpin is 1 because the first run spun exactly once.
		first.finish();

		RootActivity second = Game.start();
		SlotMachine restarted = Game.openSlot(second).machine;
		assertEquals(credits, restarted.stats.credits);
		assertEquals(1, restarted.stats.totalSpin);
		assertEquals(machine.stats.maxCredits, restarted.stats.maxCredits);
	}
}
