/*
 * Handler callback that requests the title layout with a 500 ms delay for any message. Because it
 * returns false, the Handler's own handleMessage also runs.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;

final class LogoTimeoutCallback implements Handler.Callback {
	private LogoScene scene;

	LogoTimeoutCallback(LogoScene logoScene) {
		this.scene = logoScene;
	}

	public final boolean handleMessage(Message message) {
		this.scene.getActivity().changeLayout(R.layout.title, 500L);

		return false;
	}
}
