package jp.ralnofen.android.casinotown.slot;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
	private SlotScreen scene;

	ContinueClickListener(SlotScreen scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(View v) {

		// Ignored until the slot is ready, or while an earlier message is still pending.
		if (scene.ready == 0 || scene.pendingMessage != 0)
			return;

		scene.pendingMessage = 1;
	}
}
