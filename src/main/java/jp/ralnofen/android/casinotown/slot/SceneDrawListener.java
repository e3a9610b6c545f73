/*
 * Renderer init listener installed by BaseScene.bindGLSurface. It passes the newly created
 * renderer to the scene's initRenderer, so each subclass can prepare its drawing.
 */
package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.RendererInitListener;

final class SceneDrawListener implements RendererInitListener {

    private BaseScene scene;

    SceneDrawListener(BaseScene scene) {
        this.scene = scene;
    }

    public void onRendererCreated(Renderer renderer) {
        this.scene.initRenderer(renderer);
    }
}
