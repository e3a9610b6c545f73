/*
 * On dismiss, re-enables the menu icon and drops the dialog reference. It then saves the current
 * BGM and SE volumes from the machine stats to preferences, under the keys ScreenListener also
 * writes.
 */
package jp.ralnofen.android.casinotown.slot;

import android.content.DialogInterface;

final class OptionDismissListener implements DialogInterface.OnDismissListener {
	private SlotScreen scene;

	OptionDismissListener(SlotScreen scene) {
		this.scene = scene;
	}

	public void onDismiss(DialogInterface dialog) {
		this.scene.menuIcon.setEnabled(true);
		this.scene.dialog = null;

		SlotParams params = this.scene.machine.stats;
		this.scene.preferences.putInt("BGM_VOLUME", params.bgmVolume);
		this.scene.preferences.putInt("SE_VOLUME", params.seVolume);
	}
}
