/*
 * Base for the app's screens. It holds the root activity and the scene's inflated view. It can
 * bind a GLSurfaceView to a Renderer whose four listeners all call back into this scene. It
 * forwards pause and resume to that GL view. switchLayout strips click and touch handling from the
 * whole view tree before the activity changes layout. Subclasses fill in the empty hooks.
 */
package jp.ralnofen.android.casinotown.slot;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.ScoreDisplay;

public class BaseScene {
	private RootActivity activity = null;
	private View view = null;
	private GLSurfaceView glView = null;
	private Renderer renderer = null;
	private ScoreDisplay scoreDisplay = null;

	public BaseScene(RootActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Walks the tree depth first, clearing each child before its parent. A null view ends that
	 * branch.
	 */
	private void clearViewListeners(View v, boolean recursive) {
		if (v == null)
			return;

		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				clearViewListeners(vg.getChildAt(i), recursive);
			}
		}

		v.setClickable(false);
		v.setOnClickListener(null);
		v.setOnTouchListener(null);
	}

	protected void onInit() {
		// default implementation is nothing to do.
	}

	protected void onBeforeSwitch(int layoutId) {
		// default implementation is nothing to do.
	}

	/**
	 * Listeners go first, so the old layout's views stop reacting while the delayed change is
	 * pending. The subclass hook then sees the target layout id before the activity acts on it.
	 */
	public final void switchLayout(int layoutId, long delay) {
		clearViewListeners(this.view, false);
		onBeforeSwitch(layoutId);
		this.activity.changeLayout(layoutId, delay);
	}

	public void update(long interval) {
		// default implementation is nothing to do.
	}

	/**
	 * Reached through SceneDrawListener once the renderer exists. Overrides must call super, or no
	 * ScoreDisplay is created.
	 */
	protected void initRenderer(Renderer renderer) {
		this.scoreDisplay = new ScoreDisplay(renderer);
	}

	protected boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * glView stays null when bindGLSurface was never called or found no view, so scenes without a
	 * GL surface skip this.
	 */
	protected void onResume() {
		if (this.glView != null) {
			this.glView.onResume();
		}
	}

	/**
	 * A viewId of 0 or below, or an id with no matching view, leaves renderer unset. All listeners
	 * are attached before setRenderer hands the renderer to the view.
	 */
	protected final void bindGLSurface(int viewId) {
		if (viewId <= 0) {
			return;
		}

		this.glView = this.view.findViewById(viewId);

		if (this.glView == null) {
			return;
		}

		this.glView.setBackgroundColor(Color.TRANSPARENT);
		this.renderer = new Renderer(this);
		this.renderer.setInitListener(new SceneDrawListener(this));
		this.renderer.setScreenCallback(new ScreenCallback(this));
		this.renderer.setEventListener(new SceneEventAdapter(this));
		this.renderer.setUpdateListener(new SceneUpdateAdapter(this));
		this.glView.setRenderer(this.renderer);
	}

	protected void onPause() {
		if (this.glView != null) {
			this.glView.onPause();
		}
	}

	protected void onBindViews() {
	}

	protected void onDestroy() {
	}

	protected void onAnimationFinished() {
	}

	public final RootActivity getActivity() {
		return this.activity;
	}

	public final View getView() {
		return this.view;
	}
}
