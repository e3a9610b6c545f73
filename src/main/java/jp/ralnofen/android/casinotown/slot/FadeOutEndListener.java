/*
 * When the fade-out ends, tells the current scene, if any, that the animation has finished. It
 * then makes the fade view invisible, leaving it hidden until another animation is started on it.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutEndListener implements Animation.AnimationListener {
	private RootActivity activity;

	FadeOutEndListener(RootActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		if (activity.currentScene != null) {
			activity.currentScene.onAnimationFinished();
		}

		if (activity.fadeView != null) {
			activity.fadeView.setVisibility(View.INVISIBLE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
