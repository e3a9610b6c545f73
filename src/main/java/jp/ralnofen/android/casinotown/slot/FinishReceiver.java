/*
 * Broadcast receiver that finishes the root activity for any intent it receives; the action and
 * extras are not examined.
 */
package jp.ralnofen.android.casinotown.slot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
	private RootActivity activity;

	FinishReceiver(RootActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
