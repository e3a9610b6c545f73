/*
 * Update listener installed by BaseScene.bindGLSurface, holding the scene it was created for.
 */
package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.RendererUpdateListener;

final class SceneUpdateAdapter implements RendererUpdateListener {

    private BaseScene scene;

    SceneUpdateAdapter(BaseScene scene) {
        this.scene = scene;
    }
}
