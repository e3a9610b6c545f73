/*
 * On any message, switches the held scene to the title layout with 500. Returning false lets the
 * Handler run its own handleMessage as well.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;

final class TitleDelayCallback implements Handler.Callback {
	private ScreenMessageHandler scene;

	TitleDelayCallback(ScreenMessageHandler scene) {
		this.scene = scene;
	}

	@Override
	public final boolean handleMessage(Message message) {
		this.scene.switchLayout(R.layout.title, 500L);
		return false;
	}
}
