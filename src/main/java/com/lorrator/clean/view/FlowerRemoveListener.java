/*
 * Removes its flower view from the BezierFlowerView when the path animator ends, so each finished
 * flower leaves the layout.
 */
package com.lorrator.clean.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FlowerRemoveListener extends AnimatorListenerAdapter
{
	final BezierFlowerView flower;
	private View view;

	public FlowerRemoveListener(BezierFlowerView flower, View view) {
		super();
		this.flower = flower;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		this.flower.removeView(view);
	}
}
