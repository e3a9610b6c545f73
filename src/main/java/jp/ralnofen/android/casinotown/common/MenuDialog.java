/*
 * Runs the slot menu. The status and option buttons go through GameDialog's page calls, any other
 * click dismisses the dialog, and the dialog stopping resumes the shared SoundManager.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;
import jp.ralnofen.android.casinotown.slot.BaseScene;
import jp.ralnofen.android.casinotown.slot.R;

/**
 * The slot's menu: the status and option pages and a close button. Back on a page returns to
 * the menu; back on the menu dismisses it, and the effects paused for it play on.
 */
public final class MenuDialog extends GameDialog implements View.OnClickListener {
	private SoundManager effectPlayer;

	public MenuDialog(BaseScene scene, SoundManager effectPlayer) {
		super(scene.getActivity());
		this.effectPlayer = effectPlayer;
		showMenu();
	}

	private void showMenu() {
		// Set directly rather than through showLayout, so layoutId stays 0 and no callback fires
		// for the menu itself.
		setContentView(R.layout.menu_slot);
		findViewById(R.id.menu_button_status).setOnClickListener(this);
		findViewById(R.id.menu_button_option).setOnClickListener(this);
		findViewById(R.id.menu_button_close).setOnClickListener(this);
	}

	public void onClick(View view) {
		if (view.getId() == R.id.menu_button_status) {
			showLayout(R.layout.menu_slot_status);
		} else if (view.getId() == R.id.menu_button_option) {
			showLayout(R.layout.menu_common_option);
		} else {
			// In this class only the three menu buttons get this listener, so the close button
			// reaches this branch.
			dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		if (this.layoutId != 0) {
			// closeLayout runs before showMenu, so the callback hears of the close while the page
			// is still the content.
			closeLayout();
			showMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.effectPlayer.resume();
	}
}
