/*
 * TypeEvaluator that turns the animation fraction into a point on a cubic Bezier curve. The curve
 * runs from the animator's begin value to its end value and bends toward the two control points
 * fixed at construction.
 */
package com.lorrator.clean.view;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

class FlowerPathEvaluator implements TypeEvaluator
{
	final BezierFlowerView flower;
	private PointF control1;
	private PointF control2;
	/**
	 * Replaced with a new PointF on every call, so each returned point is a separate object.
	 */
	private PointF result;

	public FlowerPathEvaluator(BezierFlowerView flower, PointF control1, PointF control2) {
		this.flower = flower;
		this.control1 = control1;
		this.control2 = control2;
	}

	// Cubic Bezier point at t between the begin and end points, using the two control points.
	public PointF interpolate(float t, PointF beginPointF, PointF endPointF) {
		float f = 1.0f - t;
		this.result = new PointF();
		// The weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3 add up to 1. At t = 0.5 they are
		// 0.125, 0.375, 0.375 and 0.125, so x = 0.125 begin + 0.375 control1 + 0.375 control2 +
		// 0.125 end.
		this.result.x = (((f * f) * f) * beginPointF.x) + (((3.0f * f) * f) * t * this.control1.x) + (((3.0f * f) * t) * t * this.control2.x) + ((t * t) * t * endPointF.x);
		this.result.y = (((f * f) * f) * beginPointF.y) + (((3.0f * f) * f) * t * this.control1.y) + (((3.0f * f) * t) * t * this.control2.y) + ((t * t) * t * endPointF.y);
		return this.result;
	}

	@Override
	public Object evaluate(float t, Object beginValue, Object endValue) {
		return interpolate(t, (PointF) beginValue, (PointF) endValue);
	}
}
