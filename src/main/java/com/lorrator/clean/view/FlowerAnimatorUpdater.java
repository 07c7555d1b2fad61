/*
 * Animation listener that moves one flower view to each point FlowerPathEvaluator produces. It
 * sets the view's alpha to 1 minus the animated fraction; for example, a fraction of 0.25 gives an
 * alpha of 0.75.
 */
package com.lorrator.clean.view;

import android.graphics.PointF;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class FlowerAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener
{
	final BezierFlowerView flower;
	private View view;

	public FlowerAnimatorUpdater(BezierFlowerView flower, View view) {
		this.flower = flower;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF point = (PointF) animation.getAnimatedValue();
		ViewHelper.setX(this.view, point.x);
		ViewHelper.setY(this.view, point.y);
		ViewHelper.setAlpha(this.view, 1.0f - animation.getAnimatedFraction());
	}
}
