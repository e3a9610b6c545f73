/*
 * Holds a scene reference for SceneCallback and adds no behaviour of its own.
 */
package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.SceneCallback;

final class ScreenCallback implements SceneCallback {
	private BaseScene scene;

	ScreenCallback(BaseScene scene) {
		this.scene = scene;
	}
}
