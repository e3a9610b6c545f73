/*
 * Keeps one static SoundPool and the sound ids it returned, shared by all instances; each instance
 * holds only its own volumes. loadSounds must run before any play, stop or volume call, because
 * the pool is null until then and again after releaseAll.
 */
package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays sound effects from one SoundPool that every player shares, indexed in the order that
 * loadSounds was given.
 */
public final class SoundManager {
	private static SoundPool soundPool = null;
	private static int[] soundIds = new int[0];

	private float seVolume = 1.0F;
	private float bgmVolume = 1.0F;

	public SoundManager(Context context) {
	}

	public static void loadSounds(Context context, int[] rawIds) {
		if (soundPool == null) {
			// The first call's count fixes the stream limit; later calls reuse the same pool.
			soundPool = new SoundPool(rawIds.length, AudioManager.STREAM_MUSIC, 0);
		}

		// Each call replaces the id table, so indexes follow the latest rawIds.
		soundIds = new int[rawIds.length];
		for (int i = 0; i < rawIds.length; i++) {
			soundIds[i] = soundPool.load(context, rawIds[i], 1);
		}
	}

	/**
	 * Plays one effect once, at the SE volume.
	 */
	public void play(int index) {
		// Priority 1, loop 0 plays once, and rate 1 is normal speed.
		soundPool.play(soundIds[index], this.seVolume, this.seVolume, 1, 0, 1.0F);
	}

	/**
	 * Plays one effect looping, at the SE volume, and returns its stream id.
	 */
	public int playLoop(int index) {
		// Loop -1 repeats until stopSound gets the returned stream id.
		return soundPool.play(soundIds[index], this.seVolume, this.seVolume, 1, -1, 1.0F);
	}

	public static void stopSound(int streamId) {
		soundPool.stop(streamId);
	}

	/**
	 * The volume of the effects played from now on, 0 to 1.
	 */
	public void setSeVolume(float volume) {
		this.seVolume = volume;
	}

	/**
	 * The volume of a stream that plays already, 0 to 1.
	 */
	public void setSoundVolume(float volume, int streamId) {
		soundPool.setVolume(streamId, volume, volume);
	}

	public void setBgmVolume(float volume) {
		this.bgmVolume = volume;
	}

	/**
	 * Pauses every stream that plays, until resume.
	 */
	public void pause() {
		soundPool.autoPause();
	}

	public void resume() {
		soundPool.autoResume();
	}

	/**
	 * Stops the streams that play; the shared pool stays loaded until releaseAll.
	 */
	public void release() {
		soundPool.autoPause();
	}

	public static void releaseAll() {
		soundPool.release();
		// Set to null so the next loadSounds builds a new pool.
		soundPool = null;
	}
}
