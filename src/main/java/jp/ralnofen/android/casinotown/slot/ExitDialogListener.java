/*
 * Dialog button handler that finishes the root activity; which button was pressed is not checked.
 */
package jp.ralnofen.android.casinotown.slot;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private RootActivity activity;

	ExitDialogListener(RootActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
