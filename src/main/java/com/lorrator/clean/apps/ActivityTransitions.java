package com.lorrator.clean.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Starts the next screen from a view, which the next screen then animates in from where that view
 * was on the screen before.
 */
public class ActivityTransitions {
	private static final String EXTRA_LEFT = "transition_left";
	private static final String EXTRA_TOP = "transition_top";
	private static final String EXTRA_WIDTH = "transition_width";
	private static final String EXTRA_HEIGHT = "transition_height";

	public static void launch(Activity activity, View view, Intent intent) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		intent.putExtra(EXTRA_LEFT, location[0]);
		intent.putExtra(EXTRA_TOP, location[1]);
		intent.putExtra(EXTRA_WIDTH, view.getWidth());
		intent.putExtra(EXTRA_HEIGHT, view.getHeight());
		activity.startActivity(intent);
		// The view's own animation replaces the window animation.
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Runs only on a first start (no saved state) from launch; the view moves and scales from the
	 * old place and size to its own over 500 ms, once it is laid out.
	 */
	public static void apply(Intent intent, final View view, Bundle savedInstanceState) {
		if (savedInstanceState != null || !intent.hasExtra(EXTRA_LEFT)) {
			return;
		}
		final int left = intent.getIntExtra(EXTRA_LEFT, 0);
		final int top = intent.getIntExtra(EXTRA_TOP, 0);
		final int width = intent.getIntExtra(EXTRA_WIDTH, 0);
		final int height = intent.getIntExtra(EXTRA_HEIGHT, 0);
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				view.getViewTreeObserver().removeOnPreDrawListener(this);
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				view.setPivotX(0);
				view.setPivotY(0);
				if (view.getWidth() > 0 && view.getHeight() > 0) {
					view.setScaleX(width / (float) view.getWidth());
					view.setScaleY(height / (float) view.getHeight());
				}
				view.setTranslationX(left - location[0]);
				view.setTranslationY(top - location[1]);
				view.animate().setDuration(500).scaleX(1).scaleY(1).translationX(0).translationY(0);
				return true;
			}
		});
	}
}
