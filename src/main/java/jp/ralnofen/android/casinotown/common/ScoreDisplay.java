/*
 * Reuses one sprite for every digit, moving it and choosing the digit's cell before each immediate
 * draw.
 */
package jp.ralnofen.android.casinotown.common;

import jp.ralnofen.android.casinotown.slot.R;

/**
 * Draws numbers with the digits of co_number01: ten digits of 24 by 32 in a 256 by 32 texture.
 */
public final class ScoreDisplay {
	private static final float DIGIT_WIDTH = 15.0F;
	private static final float DIGIT_HEIGHT = 20.0F;

	private Sprite digit;

	public ScoreDisplay(Renderer renderer) {
		this.digit = new Sprite(renderer);
		this.digit.setTexture(R.drawable.co_number01);
		this.digit.setSize(DIGIT_WIDTH, DIGIT_HEIGHT);
	}

	/**
	 * Draws the value's decimal digits left to right from x, y.
	 */
	public void drawNumber(int value, int x, int y) {
		String digits = Integer.toString(value);
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			// Example: digit 3 takes u from 72 / 256 = 0.28125 to 96 / 256 = 0.375.
			this.digit.setTexCoords(d * 24 / 256.0F, 0.0F, (d + 1) * 24 / 256.0F, 1.0F);
			// The 24 by 32 cells draw at 15 by 20, so digits sit 15 apart: 125 drawn at x 100
			// fills 100, 115 and 130.
			this.digit.moveTo(x + i * DIGIT_WIDTH, y);
			this.digit.draw();
		}
	}
}
