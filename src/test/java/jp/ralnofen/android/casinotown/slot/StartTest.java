/*
 * Robolectric tests follow the scene flow of RootActivity. The logo gives way to the title after
 * enough frames or a touch, the title's end button and the back key's confirmation dialog finish
 * the activity, and so does the finish broadcast. A game-over screen goes back to the title, and a
 * pause followed by a resume keeps the same title scene and its music.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void logoTimesOutToTitleAfterFiveSecondsOfFrames() {
		RootActivity activity = Game.start();
		assertTrue(activity.currentScene instanceof LogoScene);
		Game.surface(activity);
		// The logo survives 250 frames but not 320, so its timeout falls between those two frame
		// counts.
		Game.frames(activity, 250);
		assertTrue(activity.currentScene instanceof LogoScene);
		Game.frames(activity, 70);
		// The switch is only checked after idling, not on the frame that ends the timeout.
		Game.idle(1000);
		assertTrue(activity.currentScene instanceof TitleScene);
		assertTrue(activity.findViewById(R.id.co_title_button_start) != null);
	}

	@Test
	public void touchSkipsLogoAndEndFinishes() {
		RootActivity activity = Game.start();
		// The touch goes to the activity rather than the scene, with an ACTION_DOWN at (10, 10).
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Game.idle(1000);
		assertTrue(activity.currentScene instanceof TitleScene);
		activity.findViewById(R.id.co_title_button_end).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		RootActivity activity = Game.start();
		// Back must open a dialog, not finish. Each press is expected to create a new dialog,
		// since the latest one is fetched each time.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog, and the positive button on the second dialog
		// finishes.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle(10);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle(10);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void finishBroadcastFinishes() {
		RootActivity activity = Game.start();
		// The action string must match the filter the activity listens on, and it is only
		// delivered after idling.
		activity.sendBroadcast(new Intent("jp.ralnofen.android.casinotown.FINISH"));
		Game.idle(10);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameOverReturnsToTitleAfterItsDelay() {
		RootActivity activity = Game.start();
		// Idle totals of 1000, 3000 and 5000 ms show the return to the title coming between 3 and
		// 5 seconds after this call, although 500L is passed.
		activity.changeLayout(R.layout.gameover, 500L);
		Game.idle(1000);
		assertTrue(activity.currentScene instanceof ScreenMessageHandler);
		Game.idle(2000);
		assertTrue(activity.currentScene instanceof ScreenMessageHandler);
		Game.idle(2000);
		assertTrue(activity.currentScene instanceof TitleScene);
	}

	@Test
	public void comingBackFromAPauseResumesTheSceneAndItsMusic() {
		ActivityController<RootActivity> controller = Game.launch();
		RootActivity activity = controller.get();
		activity.currentScene.onTouchEvent(null);
		Game.idle(1000);
		// The reference is kept so that assertSame can prove resume reuses this instance instead
		// of building a new title.
		BaseScene title = activity.currentScene;
		controller.pause().resume();
		Game.idle(1000);
		assertTrue(activity.currentScene instanceof TitleScene);
		assertSame(title, activity.currentScene);
		assertTrue(SoundAndSaveTest.titleMusic(activity).isPlaying());
	}
}
