/*
 * Owns the current scene and forwards lifecycle calls, touches and the back key to it. A layout
 * change has two steps: changeLayout fades the current layout's fade_view to opaque, then the
 * listener of that fade swaps in nextLayout, and the hold and fade-out animations built in
 * onCreate uncover the new layout. The finish receiver stays registered from onCreate to
 * onDestroy.
 */
package jp.ralnofen.android.casinotown.slot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The one activity: it shows one layout at a time with its scene, and fades between them through
 * each layout's fade_view.
 */
public final class RootActivity extends Activity {
	/** A broadcast of this action finishes the activity. */
	static final String ACTION_FINISH = "jp.ralnofen.android.casinotown.FINISH";
	/** How long the new layout stays covered before its fade view fades out. */
	private static final long FADE_HOLD = 200L;
	private static final long FADE_OUT = 500L;

	/**
	 * Package-visible so that the listeners and the receiver in this package can read and set
	 * these fields.
	 */
	ImageView fadeView = null;
	Animation fadeInAnimation = null;
	Animation fadeOutAnimation = null;
	BaseScene currentScene = null;
	int nextLayout = 0;
	View rootView = null;
	private FadeToSlotListener fadeToListener = new FadeToSlotListener(this);
	private FinishReceiver finishReceiver = new FinishReceiver(this);
	private boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An alpha from 1 to 1 only waits: the new layout stays covered while it runs.
		fadeInAnimation = new AlphaAnimation(1.0F, 1.0F);
		fadeInAnimation.setDuration(FADE_HOLD);
		fadeInAnimation.setAnimationListener(new FadeInEndListener(this));
		fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
		fadeOutAnimation.setDuration(FADE_OUT);
		fadeOutAnimation.setAnimationListener(new FadeOutEndListener(this));
		showLayout(R.layout.logo);
		registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
	}

	/**
	 * Applies the layout at once, then fades it in as a layout change does.
	 */
	private void showLayout(int layoutId) {
		nextLayout = layoutId;
		// Calls the fade's end listener with no animation, so the first layout takes the same path
		// as a layout reached by a fade.
		fadeToListener.onAnimationEnd(null);
	}

	/**
	 * The current layout's fade view fades to opaque over delay ms; then the layout changes.
	 */
	public void changeLayout(int layoutId, long delay) {
		nextLayout = layoutId;
		Animation fadeTo = new AlphaAnimation(0.0F, 1.0F);
		fadeTo.setDuration(delay);
		// fillAfter keeps the view opaque after the fade ends, so the old layout is not seen again
		// before the swap.
		fadeTo.setFillAfter(true);
		fadeTo.setAnimationListener(fadeToListener);
		// Looked up on each call, since every applyLayout inflates a new rootView.
		fadeView = rootView.findViewById(R.id.fade_view);
		fadeView.setVisibility(View.VISIBLE);
		fadeView.startAnimation(fadeTo);
	}

	/**
	 * Replaces the current layout and its scene at once.
	 */
	public void applyLayout(int layoutId) {
		if (currentScene != null) {
			currentScene.onPause();
			currentScene.onDestroy();
		}

		rootView = getLayoutInflater().inflate(layoutId, null);
		setContentView(rootView);
		if (layoutId == R.layout.logo) {
			currentScene = new LogoScene(this, rootView);
		} else if (layoutId == R.layout.title) {
			currentScene = new TitleScene(this, rootView);
		} else if (layoutId == R.layout.slot) {
			currentScene = new SlotScreen(this, rootView);
		} else {
			// Any layout other than logo, title and slot gets the game-over scene.
			currentScene = new ScreenMessageHandler(this, rootView);
		}
		// Every new scene runs onInit, onBindViews and onResume in this order.
		currentScene.onInit();
		currentScene.onBindViews();
		currentScene.onResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// applyLayout already resumed the scene made in onCreate, so this flag skips the first
		// onResume and resumes the scene only after a real pause.
		if (paused) {
			paused = false;
			currentScene.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		currentScene.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		currentScene.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return currentScene.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}

		new AlertDialog.Builder(this).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit_yes, new ExitDialogListener(this))
				.setNegativeButton(R.string.exit_no, null).show();
		// Returning true consumes the back key, so the default back handling does not close the
		// activity; the No button only closes the dialog.
		return true;
	}
}
