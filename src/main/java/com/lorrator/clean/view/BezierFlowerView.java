/*
 * A RelativeLayout that launches images along random cubic Bezier curves while they fade.
 * addFlower adds an ImageView and starts a half-second grow-and-fade-in together with a
 * three-second ValueAnimator. In that animator, FlowerPathEvaluator computes each point,
 * FlowerAnimatorUpdater moves the view there and lowers its alpha, and FlowerRemoveListener
 * removes the view at the end. The start point is random near the top edge of the screen and the
 * end point is the bottom centre, both from the screen size read in the constructor. The control
 * points come from the size saved in onMeasure.
 */
package com.lorrator.clean.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.Random;

public class BezierFlowerView extends RelativeLayout
{
	/**
	 * Rebuilt on every addFlower call from that drawable's intrinsic size; only the latest one is
	 * kept.
	 */
	private RelativeLayout.LayoutParams imageParams;
	/**
	 * Four interpolators stored at indexes 0 to 3; createPathAnimator uses index 1.
	 */
	private Interpolator[]              interpolators;
	private Random                      random;
	/**
	 * Measured size, set in onMeasure and used by randomPoint to place control points.
	 */
	private int width;
	private int height;
	private int drawableHeight;
	private int drawableWidth;
	private WindowManager windowManager;
	private int     screenHeight;
	private int     screenWidth;
	private Interpolator linearInterpolator            = new LinearInterpolator();
	private Interpolator accelerateInterpolator        = new AccelerateInterpolator();
	private Interpolator decelerateInterpolator        = new DecelerateInterpolator();
	private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

	public BezierFlowerView(Context context) {
		this(context, null);
	}

	public BezierFlowerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BezierFlowerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Screen size is read only in the constructors. createPathAnimator uses it for the start
		// and end points.
		this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();
		this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
		initInterpolators();
	}

	@TargetApi(21)
	public BezierFlowerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();
		this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
		initInterpolators();
	}

	/**
	 * Picks x in [0, width-100) and y in [0, height-100), with y divided by scale in integer
	 * arithmetic; for example, height 900, scale 2 and a draw of 517 give y 258. Width and height
	 * must both be over 100, because Random.nextInt needs a positive bound, so this needs
	 * onMeasure to have run on a large enough view.
	 */
	private PointF randomPoint(int scale) {
		PointF pointF = new PointF();
		pointF.x = (float) this.random.nextInt(this.width - 100);
		pointF.y = (float) (this.random.nextInt(this.height - 100) / scale);
		return pointF;
	}

	private AnimatorSet createAppearAnimator(View modeView) {
		// Alpha and both scales rise from 0.2 to 1 together over 500 ms.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(modeView, "alpha", new float[]{0.2f, 1.0f});
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(modeView, "scaleX", new float[]{0.2f, 1.0f});
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(modeView, "scaleY", new float[]{0.2f, 1.0f});
		AnimatorSet appearAnimator = new AnimatorSet();
		appearAnimator.setDuration(500L);
		appearAnimator.setTarget(modeView);
		appearAnimator.playTogether(alpha, scaleX, scaleY);
		return appearAnimator;
	}

	private void initInterpolators() {
		this.interpolators = new Interpolator[4];
		this.interpolators[0] = this.linearInterpolator;
		this.interpolators[1] = this.accelerateInterpolator;
		this.interpolators[2] = this.decelerateInterpolator;
		this.interpolators[3] = this.accelerateDecelerateInterpolator;
		this.random = new Random();
	}

	private ValueAnimator createPathAnimator(View modeView) {
		// control1 can fall anywhere in the measured area less the 100 px margin, while control2
		// uses scale 2, so its y stays in the upper half of that range.
		FlowerPathEvaluator evaluator = new FlowerPathEvaluator(this, randomPoint(1), randomPoint(2));
		// ValueAnimator.ofObject takes the first point as the value at t = 0 and the last as t =
		// 1: a random x across the screen with y from 0 to 99, ending at the bottom centre of the
		// screen.
		Object[] objArr = new Object[]{new PointF((float) this.random.nextInt(this.screenWidth), (float) this.random.nextInt(100)), new PointF((float) (this.screenWidth / 2), (float) this.screenHeight)};
		ValueAnimator pathAnimator = ValueAnimator.ofObject(evaluator, objArr);
		pathAnimator.addUpdateListener(new FlowerAnimatorUpdater(this, modeView));
		// Index 1 is the AccelerateInterpolator, so the image moves slowly at first and speeds up
		// toward the end.
		pathAnimator.setInterpolator(this.interpolators[1]);
		pathAnimator.setTarget(modeView);
		pathAnimator.setDuration(3000L);
		return pathAnimator;
	}

	public void addFlower(Context context, Drawable drawable) {
		// The intrinsic size becomes the ImageView's layout size; a drawable without one reports
		// -1, which LayoutParams reads as MATCH_PARENT.
		this.drawableHeight = drawable.getIntrinsicHeight();
		this.drawableWidth = drawable.getIntrinsicWidth();
		this.imageParams = new RelativeLayout.LayoutParams(this.drawableWidth, this.drawableHeight);
		// The image starts at the bottom centre.
		this.imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(drawable);
		imageView.setLayoutParams(this.imageParams);
		addView(imageView);
		// The appear animator and the path animator start together and run in parallel on the same
		// view.
		createAppearAnimator(imageView).start();
		ValueAnimator pathAnimator = createPathAnimator(imageView);
		// Each call adds one child, which is removed when its 3000 ms path animation ends.
		pathAnimator.addListener(new FlowerRemoveListener(this, imageView));
		pathAnimator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Saved for randomPoint; calling addFlower before the first measure leaves both values at
		// 0.
		this.width = getMeasuredWidth();
		this.height = getMeasuredHeight();
	}
}
