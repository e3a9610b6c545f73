/*
 * When the fade-in ends and the activity has a fade view, starts the fade-out on that view.
 * Without a fade view, tells the current scene, if any, that the animation has finished.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.animation.Animation;

final class FadeInEndListener implements Animation.AnimationListener {
	private RootActivity activity;

	FadeInEndListener(RootActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		if (activity.fadeView != null) {
			activity.fadeView.startAnimation(activity.fadeOutAnimation);
		} else {
			if (activity.currentScene != null) {
				activity.currentScene.onAnimationFinished();
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
