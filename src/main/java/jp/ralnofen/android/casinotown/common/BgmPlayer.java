/*
 * Wraps one MediaPlayer holding a looping track, which it can play, set the volume of and free.
 * load must run before setVolume, play or release, and after release only a new load makes those
 * calls usable again.
 */
package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.media.MediaPlayer;
import jp.ralnofen.android.casinotown.slot.R;

/**
 * Plays the title music, looping.
 */
public final class BgmPlayer {
	private MediaPlayer player = null;

	public BgmPlayer(Context context) {
	}

	public void load(Context context) {
		this.player = MediaPlayer.create(context, R.raw.bgm_title);
		this.player.setLooping(true);
	}

	/**
	 * 0 to 1.
	 */
	public void setVolume(float volume) {
		this.player.setVolume(volume, volume);
	}

	public void play() {
		this.player.start();
	}

	public void release() {
		this.player.release();
		this.player = null;
	}
}
