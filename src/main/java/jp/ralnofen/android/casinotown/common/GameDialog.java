/*
 * Shows page layouts in a title-less dialog and keeps the shown page's id, so that a callback
 * hears of each page made and each page closed.
 */
package jp.ralnofen.android.casinotown.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows page layouts and tells its callback when a page is made and closed.
 */
public class GameDialog extends Dialog {
	private DialogLayoutCallback layoutCallback = null;
	/** The page shown, or 0 for none. */
	protected int layoutId = 0;

	public GameDialog(Context context) {
		super(context);
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setLayoutCallback(DialogLayoutCallback callback) {
		this.layoutCallback = callback;
	}

	protected void showLayout(int layoutId) {
		View view = getLayoutInflater().inflate(layoutId, null);
		setContentView(view);
		this.layoutId = layoutId;
		if (this.layoutCallback != null) {
			this.layoutCallback.onLayoutCreated(view, layoutId);
		}
	}

	protected void closeLayout() {
		if (this.layoutCallback != null) {
			// The callback gets the old id before it resets to 0. The page stays on screen until
			// the caller sets new content.
			this.layoutCallback.onLayoutClosed(this.layoutId);
		}
		this.layoutId = 0;
	}
}
