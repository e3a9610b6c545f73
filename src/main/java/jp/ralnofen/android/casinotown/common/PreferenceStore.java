/*
 * Reads and writes named ints in one private SharedPreferences file. Writes commit synchronously,
 * and a key with no value reads the default that get picks.
 */
package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved ints of the game: credits, stats and volumes.
 */
public final class PreferenceStore {
	private static final String NAME = "casinotown_slot";

	private SharedPreferences preferences;

	public PreferenceStore(Context context) {
		this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A key never saved reads 0, but the volumes read 100, so that sound is heard on a first run.
	 */
	public int get(String key) {
		int unsaved = 0;
		if (key.equals("BGM_VOLUME") || key.equals("SE_VOLUME")) {
			unsaved = 100;
		}
		return this.preferences.getInt(key, unsaved);
	}

	public void putInt(String key, int value) {
		// One commit per value; save batches many values into a single commit.
		this.preferences.edit().putInt(key, value).commit();
	}

	public void save(String[] keys, int[] values) {
		SharedPreferences.Editor editor = this.preferences.edit();
		// keys and values are parallel arrays, so values needs at least keys.length entries.
		for (int i = 0; i < keys.length; i++) {
			editor.putInt(keys[i], values[i]);
		}
		editor.commit();
	}

	public void load(String[] keys, int[] values) {
		for (int i = 0; i < keys.length; i++) {
			// Goes through get, so unsaved keys take get's defaults.
			values[i] = get(keys[i]);
		}
	}
}
