/*
 * A TextView whose setDisplayText sets the text as given; its constructor takes the attribute set
 * that layout inflation passes.
 */
package jp.ralnofen.android.casinotown.slot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the status numbers.
 */
public final class BitmapTextView extends TextView {
	public BitmapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayText(String text) {
		setText(text);
	}
}
