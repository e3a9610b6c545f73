/*
 * Called at the end of onSurfaceCreated, after the GL state is set.
 */
package jp.ralnofen.android.casinotown.common;

/**
 * Told when the renderer's surface is created, so that the scene can build its sprites.
 */
public interface RendererInitListener {
	void onRendererCreated(Renderer renderer);
}
