package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Fades the coin icon using coinGetCounters[1] as its alpha, and hides it once the counter goes
 * negative.
 */
final class FadeOutHandler implements Handler.Callback {
	private SlotScreen scene;

	FadeOutHandler(SlotScreen scene) {
		this.scene = scene;
	}

	@Override
	public boolean handleMessage(Message msg) {

		scene.coinGetIcon.setAlpha(scene.coinGetCounters[1]);

		if (scene.coinGetCounters[1] < 0) {
			scene.coinGetIcon.setAlpha(0);
			scene.coinGetIcon.setVisibility(View.INVISIBLE);
		}

		return true;
	}
}
