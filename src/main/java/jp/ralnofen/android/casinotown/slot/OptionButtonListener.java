/*
 * On click when the screen is ready, opens a new MenuDialog wired to the screen's layout callback
 * and dismiss listener. It then pauses the effect player and disables the menu icon.
 * OptionDismissListener later re-enables the icon and clears the dialog reference.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;
import jp.ralnofen.android.casinotown.common.MenuDialog;

final class OptionButtonListener implements View.OnClickListener {
	private SlotScreen screen;

	OptionButtonListener(SlotScreen slotScreen) {
		screen = slotScreen;
	}

	final public void onClick(View view) {
		if (this.screen.ready != 0) {
			this.screen.dialog = new MenuDialog(screen, screen.effectPlayer);
			this.screen.dialog.setLayoutCallback(this.screen.callback);
			this.screen.dialog.setOnDismissListener(this.screen.dismissListener);
			this.screen.dialog.show();
			this.screen.effectPlayer.pause();
			this.screen.menuIcon.setEnabled(false);
		}
	}
}
