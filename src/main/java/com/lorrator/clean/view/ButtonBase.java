package com.lorrator.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrator.clean.apps.DensityUtils;

/**
 * Base of the ripple buttons: a touch starts a ripple at the touch point, which grows by
 * rippleSpeed each frame; the click listener fires when it reaches the width (clickAfterRipple)
 * or at once on release otherwise.
 */
public abstract class ButtonBase extends RelativeLayout
{
	protected int minWidth;
	protected int minHeight;
	protected int backgroundResId;
	protected float rippleSpeed = 10.0f;
	protected int rippleSize = 3;
	protected Integer rippleColor;
	protected boolean rippleColorSet = false;
	protected boolean clickAfterRipple = true;
	protected OnClickListener onClickListener;
	protected float rippleX = -1.0f;
	protected float rippleY = -1.0f;
	protected float rippleRadius = -1.0f;

	public ButtonBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		parseAttributes(attrs);
		setWillNotDraw(false);
	}

	protected void init() {
	}

	/**
	 * Sets the background and the minimum size (minWidth x minHeight dp).
	 */
	protected void parseAttributes(AttributeSet attrs) {
		setBackgroundResource(backgroundResId);
		setMinimumWidth(DensityUtils.dpToPx(minWidth, getResources()));
		setMinimumHeight(DensityUtils.dpToPx(minHeight, getResources()));
	}

	public abstract TextView getTextView();

	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.onClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		invalidate();
		if (!isEnabled()) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				rippleX = event.getX();
				rippleY = event.getY();
				rippleRadius = getHeight() / rippleSize;
				break;
			case MotionEvent.ACTION_UP:
				// One step past the start radius lets the ripple grow on the following frames.
				rippleRadius++;
				if (!clickAfterRipple && onClickListener != null) {
					onClickListener.onClick(this);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				rippleX = -1.0f;
				rippleRadius = -1.0f;
				break;
		}
		return true;
	}

	/**
	 * Draws the ripple's current frame into a bitmap the button's size and grows it; a ripple that
	 * has reached the width ends and fires the click.
	 */
	protected Bitmap makeCircle() {
		int inset = DensityUtils.dpToPx(6.0f, getResources());
		Bitmap output = Bitmap.createBitmap(Math.max(1, getWidth() - inset), Math.max(1, getHeight() - DensityUtils.dpToPx(7.0f, getResources())), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(rippleColor == null ? 0x33FFFFFF : rippleColor.intValue());
		canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
		if (rippleRadius > getHeight() / rippleSize) {
			rippleRadius += rippleSpeed;
		}
		if (rippleRadius >= getWidth()) {
			rippleX = -1.0f;
			rippleRadius = getHeight() / rippleSize;
			if (isEnabled() && clickAfterRipple && onClickListener != null) {
				onClickListener.onClick(this);
			}
		}
		return output;
	}
}
