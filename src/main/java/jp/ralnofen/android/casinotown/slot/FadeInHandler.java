package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FadeInHandler implements Handler.Callback {
	private SlotScreen scene;

	FadeInHandler(SlotScreen scene) {
		this.scene = scene;
	}

	@Override
	public boolean handleMessage(Message msg) {

		// The icon's alpha follows coinGetCounters[1], and the icon is made visible.
		scene.coinGetIcon.setAlpha(scene.coinGetCounters[1]);
		scene.coinGetIcon.setVisibility(View.VISIBLE);

		return true;
	}
}
