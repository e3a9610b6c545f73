/*
 * Stores the BGM seek bar value in the machine stats and applies it to the effect player, scaled
 * by 0.01.
 */
package jp.ralnofen.android.casinotown.slot;

import android.widget.SeekBar;

final class BgmSeekListener implements SeekBar.OnSeekBarChangeListener {
	private ScreenListener owner;

	BgmSeekListener(ScreenListener owner) {
		this.owner = owner;
	}

	public final void onProgressChanged(SeekBar seekbar, int value,
			boolean fromUser) {
		SlotParams params = this.owner.scene.machine.stats;
		params.bgmVolume = value;
		// The bar is set to a 0–100 range, so for example a value of 50 gives a volume of 0.5.
		owner.scene.effectPlayer.setBgmVolume(0.01F * params.bgmVolume);
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
	}
}
