package com.lorrator.clean.apps;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view from one angle to another in 3D about its centre, around the X axis (axis 0) or
 * the Y axis (axis 1), scaling it as FlipScale says.
 */
public class FlipAnimation extends Animation
{
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float scale;
	private final FlipScale scaleType;
	private int axis = 1;
	private Camera camera;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float scale, FlipScale scaleType) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.scale = scale;
		this.scaleType = scaleType;
	}

	public void setAxis(int axis) {
		this.axis = axis;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// Example: scale 0.75 at half time is 0.875 for either type.
		float factor = scaleType == FlipScale.SCALE_DOWN
				? 1.0f - (1.0f - scale) * interpolatedTime
				: scale + (1.0f - scale) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		camera.save();
		if (axis == 0) {
			camera.rotateX(degrees);
		} else {
			camera.rotateY(degrees);
		}
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preScale(factor, factor);
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
