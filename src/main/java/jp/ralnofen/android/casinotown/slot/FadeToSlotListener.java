/*
 * When the outgoing animation ends, applies the activity's nextLayout and then looks up fade_view
 * in the root view. The lookup must follow applyLayout so that fadeView refers to a view in the
 * new layout. If none is found, no fade-in starts.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.animation.Animation;

final class FadeToSlotListener implements Animation.AnimationListener {
	private RootActivity activity;

	FadeToSlotListener(RootActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		this.activity.applyLayout(activity.nextLayout);
		activity.fadeView = this.activity.rootView.findViewById(R.id.fade_view);

		if (activity.fadeView != null) {
			activity.fadeView.startAnimation(activity.fadeInAnimation);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
