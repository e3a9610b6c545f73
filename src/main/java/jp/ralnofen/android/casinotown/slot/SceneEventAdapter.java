/*
 * Event listener installed by BaseScene.bindGLSurface, holding the scene it was created for.
 */
package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.RendererEventListener;

final class SceneEventAdapter implements RendererEventListener {

    private BaseScene scene;

    SceneEventAdapter(BaseScene scene) {
        this.scene = scene;
    }
}
