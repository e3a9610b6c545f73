package jp.ralnofen.android.casinotown.common;

/**
 * A listener that the Renderer keeps; it declares no methods.
 */
public interface RendererUpdateListener {
}
