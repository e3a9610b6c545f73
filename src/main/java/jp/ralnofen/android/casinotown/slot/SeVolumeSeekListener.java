package jp.ralnofen.android.casinotown.slot;

import android.widget.SeekBar;

final class SeVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	private ScreenListener owner;

	SeVolumeSeekListener(ScreenListener owner) {
		this.owner = owner;
	}

	public final void onProgressChanged(SeekBar seekbar, int value,
			boolean fromUser) {
		// Applies to the effect player and to each looping sound. An empty loopStreamIds leaves
		// only the effect player set.
		SlotParams params = this.owner.scene.machine.stats;
		params.seVolume = value;

		owner.scene.effectPlayer.setSeVolume(0.01F * params.seVolume);

		for (int i = 0; i < owner.scene.loopStreamIds.length; i++) {
			owner.scene.effectPlayer.setSoundVolume(0.01F * params.seVolume,
					owner.scene.loopStreamIds[i]);
		}
		owner.scene.effectPlayer.setSeVolume(0.01F * params.seVolume);
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
	}
}
