/*
 * Implements GLSurfaceView's callbacks. A new surface gets fixed 2D blend state and an empty
 * texture cache, a size change maps the surface onto a fixed 800 by 480 grid, and each frame
 * clears the screen and passes the elapsed milliseconds to the scene. The scene draws back through
 * drawQuad, which loads textures lazily and overwrites two reused direct buffers for each quad.
 */
package jp.ralnofen.android.casinotown.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import jp.ralnofen.android.casinotown.slot.BaseScene;

/**
 * Draws a scene on an 800 by 480 screen, y growing downward, and hands it its frames. It draws
 * through GLES10's static calls, on the GL thread.
 */
public final class Renderer implements GLSurfaceView.Renderer {
	private static final float SCREEN_WIDTH = 800.0F;
	private static final float SCREEN_HEIGHT = 480.0F;

	private BaseScene scene;
	private RendererInitListener initListener = null;
	private SceneCallback screenCallback = null;
	private RendererEventListener eventListener = null;
	private RendererUpdateListener updateListener = null;
	/** Texture names by drawable id, for the current surface. */
	private Map<Integer, Integer> textures = new HashMap<Integer, Integer>();
	/**
	 * Uptime in ms of the previous frame; onDrawFrame's interval is now minus this.
	 */
	private long lastFrame = 0;
	/**
	 * 12 floats hold four x, y, z corners and 8 floats hold four u, v pairs; GL's client arrays
	 * need direct buffers in native byte order.
	 */
	private FloatBuffer vertexBuffer = newBuffer(12);
	private FloatBuffer texCoordBuffer = newBuffer(8);

	public Renderer(BaseScene scene) {
		this.scene = scene;
	}

	private static FloatBuffer newBuffer(int floats) {
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void setInitListener(RendererInitListener listener) {
		this.initListener = listener;
	}

	public void setScreenCallback(SceneCallback callback) {
		this.screenCallback = callback;
	}

	public void setEventListener(RendererEventListener listener) {
		this.eventListener = listener;
	}

	public void setUpdateListener(RendererUpdateListener listener) {
		this.updateListener = listener;
	}

	/**
	 * Starts the frame clock: the first frame's interval counts from here.
	 */
	public void init() {
		this.lastFrame = SystemClock.uptimeMillis();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface holds no textures yet.
		this.textures.clear();
		// With depth testing off, overlap follows draw order, not z.
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		GLES10.glEnable(GLES10.GL_BLEND);
		// Standard alpha blending: a texel of alpha 0.25 keeps 75% of what lies below it.
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
		GLES10.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		if (this.initListener != null) {
			this.initListener.onRendererCreated(this);
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES10.glViewport(0, 0, width, height);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		// Bottom 480 and top 0 flip GL's y so y grows downward. Any surface size is stretched onto
		// the 800 by 480 grid; for example, on 1600 by 960 each unit is 2 pixels. Near -10 and far
		// 10 keep only z from -10 to 10.
		GLES10.glOrthof(0.0F, SCREEN_WIDTH, SCREEN_HEIGHT, 0.0F, -10.0F, 10.0F);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		GLES10.glLoadIdentity();
	}

	public void onDrawFrame(GL10 gl) {
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
		long now = SystemClock.uptimeMillis();
		// Example: frames at 1000 and 1016 ms pass 16 to scene.update. The first interval counts
		// from init's time, because lastFrame starts at 0 until init sets it.
		long interval = now - this.lastFrame;
		this.lastFrame = now;
		this.scene.update(interval);
	}

	/**
	 * Draws one textured quad at once. The quad holds four x, y, z corners, the texture
	 * coordinates four u, v pairs, in the same order.
	 */
	void drawQuad(int drawableId, float[] quad, float[] texCoords, float alpha) {
		bindTexture(drawableId);
		// clear resets the position so put writes from the start, and position(0) rewinds it so GL
		// reads from the first float.
		this.vertexBuffer.clear();
		this.vertexBuffer.put(quad).position(0);
		this.texCoordBuffer.clear();
		this.texCoordBuffer.put(texCoords).position(0);
		// Under GL's default modulate mode this alpha multiplies the texture's, so 0.5 draws the
		// texture half transparent.
		GLES10.glColor4f(1.0F, 1.0F, 1.0F, alpha);
		GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, this.vertexBuffer);
		GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, this.texCoordBuffer);
		// A strip of four vertices draws triangles 0-1-2 and 1-2-3, so the corners must come in
		// zigzag order, as Sprite gives them.
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Loads a drawable as a texture on its first use on this surface, and binds it.
	 */
	private void bindTexture(int drawableId) {
		Integer name = this.textures.get(drawableId);
		if (name != null) {
			GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, name);
			return;
		}

		int[] names = new int[1];
		GLES10.glGenTextures(1, names, 0);
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, names[0]);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
		Bitmap bitmap = BitmapFactory.decodeResource(this.scene.getActivity().getResources(), drawableId);
		GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
		// GL holds its own copy after the upload, so the bitmap can be freed at once.
		bitmap.recycle();
		this.textures.put(drawableId, names[0]);
	}
}
