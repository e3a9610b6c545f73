/*
 * Lets a dialog's owner bind a page's views when the page is made and react when it closes.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

/**
 * Told by a GameDialog when one of its page layouts is made and when it is closed.
 */
public interface DialogLayoutCallback {
	void onLayoutCreated(View view, int layoutId);

	void onLayoutClosed(int layoutId);
}
