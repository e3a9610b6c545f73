/*
 * Builds RootActivity through Robolectric, moves the main looper's fake clock, and calls the
 * current scene's renderer by hand in place of the GL thread. The steps keep the app's order: a
 * scene's surface calls come before its frames, and each fade gets time before the next click.
 */
package jp.ralnofen.android.casinotown.slot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.SoundManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android would and does the host's part: the music's data source, the GL
 * thread's calls and the main looper's time.
 */
final class Game {
	private Game() {
	}

	/** A fresh process: no sound pool is left from an earlier test, which runs in the same class loader. */
	static ActivityController<RootActivity> launch() {
		ReflectionHelpers.setStaticField(SoundManager.class, "soundPool", null);
		// ShadowMediaPlayer needs media info for each data source; this gives every source a 1000
		// ms length and no preparation delay, so MediaPlayer.create succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(RootActivity.class).setup();
	}

	static RootActivity start() {
		return launch().get();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Renderer renderer(RootActivity activity) {
		// Reads the current scene's private renderer field by reflection. Each scene has its own
		// renderer, so it is fetched on every call.
		return ReflectionHelpers.getField(activity.currentScene, "renderer");
	}

	/** The GL thread's surface calls for the current scene. */
	static void surface(RootActivity activity) {
		// Null GL objects are enough, since Renderer only calls GLES10's static methods.
		renderer(activity).onSurfaceCreated(null, null);
		renderer(activity).onSurfaceChanged(null, 800, 480);
	}

	/** Frames of 16 ms, as the GL thread would run them, with the main looper between them. */
	static void frames(RootActivity activity, int count) {
		for (int i = 0; i < count; i++) {
			idle(16);
			renderer(activity).onDrawFrame(null);
		}
	}

	/** From the start to the slot screen through the title's Start, its fade done and its surface made. */
	static SlotScreen openSlot(RootActivity activity) {
		activity.currentScene.onTouchEvent(null);
		// 2000 ms covers a whole fade, such as a 200 ms hold plus a 500 ms fade-out.
		idle(2000);
		activity.findViewById(R.id.co_title_button_start).performClick();
		idle(2000);
		surface(activity);
		return (SlotScreen) activity.currentScene;
	}

	/** The slot screen after the first start's coin notice, ready to play with 5000 credits. */
	static SlotScreen readySlot(RootActivity activity) {
		SlotScreen slot = openSlot(activity);
		frames(activity, 200);
		return slot;
	}

	static void click(RootActivity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		frames(activity, 2);
	}
}
