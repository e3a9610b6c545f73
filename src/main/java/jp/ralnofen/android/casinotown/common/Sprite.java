/*
 * Holds a rectangle's position, size, texture region, alpha and visibility. On draw it fills two
 * reused arrays with its four corners and hands them to the renderer, which draws them at once.
 * The setters only store values; nothing changes on screen until draw.
 */
package jp.ralnofen.android.casinotown.common;

/**
 * A textured rectangle on the renderer's screen: x and y are its top left corner, z its depth.
 */
public final class Sprite {
	private Renderer renderer;
	/**
	 * A drawable id; the renderer loads it into GL on its first draw.
	 */
	private int texture = 0;
	private float x = 0.0F;
	private float y = 0.0F;
	private float z = 0.0F;
	private float width = 0.0F;
	private float height = 0.0F;
	/**
	 * The texture region as fractions; the defaults of 0 to 1 show the whole image.
	 */
	private float left = 0.0F;
	private float top = 0.0F;
	private float right = 1.0F;
	private float bottom = 1.0F;
	private float alpha = 1.0F;
	private boolean visible = true;
	/**
	 * Reused on every draw, so no arrays are made per frame.
	 */
	private float[] quad = new float[12];
	private float[] texCoords = new float[8];

	public Sprite(Renderer renderer) {
		this.renderer = renderer;
	}

	public void setTexture(int drawableId) {
		this.texture = drawableId;
	}

	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void moveTo(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * The part of the texture to show, as fractions of its width and height.
	 */
	public void setTexCoords(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return this.alpha;
	}

	public void show() {
		this.visible = true;
	}

	public void hide() {
		this.visible = false;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	/**
	 * Draws the sprite at once, at its alpha, unless it is hidden.
	 */
	public void draw() {
		if (!this.visible) {
			return;
		}

		// Zigzag order for a triangle strip; for example, x 100, y 50 and a size of 96 give
		// (100,50), (100,146), (196,50), (196,146).
		corner(0, this.x, this.y, this.left, this.top);
		corner(1, this.x, this.y + this.height, this.left, this.bottom);
		corner(2, this.x + this.width, this.y, this.right, this.top);
		corner(3, this.x + this.width, this.y + this.height, this.right, this.bottom);
		this.renderer.drawQuad(this.texture, this.quad, this.texCoords, this.alpha);
	}

	private void corner(int index, float cornerX, float cornerY, float u, float v) {
		this.quad[index * 3] = cornerX;
		this.quad[index * 3 + 1] = cornerY;
		// Every corner takes the sprite's one z.
		this.quad[index * 3 + 2] = this.z;
		this.texCoords[index * 2] = u;
		this.texCoords[index * 2 + 1] = v;
	}
}
