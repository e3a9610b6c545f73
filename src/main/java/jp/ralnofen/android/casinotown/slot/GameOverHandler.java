/*
 * Switches the slot screen to the game-over layout, passing 500L to switchLayout, each time the
 * handler it is attached to delivers a message.
 */
package jp.ralnofen.android.casinotown.slot;

import android.os.Handler;
import android.os.Message;

//========================================================================================================================================
//
// ハンドラ
//
//========================================================================================================================================

final class GameOverHandler implements Handler.Callback {
	private SlotScreen scene;

	GameOverHandler(SlotScreen scene) {
		this.scene = scene;
	}

	@Override
	public boolean handleMessage(Message msg) {

		scene.switchLayout(R.layout.gameover, 500L);
		// A false return tells the Android Handler the message is not fully handled, so the
		// Handler's own handleMessage also runs.
		return false;
	}
}
