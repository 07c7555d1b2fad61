/*
 * A flat variant of TextButton with a transparent background. It draws its ripple as a plain
 * translucent circle and fires the click once the ripple fills the width. onDraw grows the ripple
 * by one step per frame and calls invalidate every time to keep frames coming.
 */
package com.lorrator.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.speed.boost.clean.R;

public class ButtonFlat extends TextButton
{
	public ButtonFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		this.label = new TextView(getContext());
		this.minHeight = 36;
		this.minWidth = 88;
		this.rippleSpeed = 6.0f;
		this.defaultTextColor = Color.parseColor("#1E88E5");
		this.backgroundResId = R.drawable.background_transparent;
		this.rippleColor = Integer.valueOf(Color.parseColor("#88DDDDDD"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A rippleX of -1 means no ripple is active.
		if (this.rippleX != -1.0f) {
			Paint shadowPaint = new Paint();
			shadowPaint.setAntiAlias(true);
			if (this.rippleColor == null) {
				shadowPaint.setColor(Color.parseColor("#88DDDDDD"));
			} else {
				shadowPaint.setColor(this.rippleColor.intValue());
			}
			canvas.drawCircle(this.rippleX, this.rippleY, this.rippleRadius, shadowPaint);
			// The radius grows by rippleSpeed each frame only while it is above height /
			// rippleSize; for example, height 36 and rippleSize 3 give a 12 px base radius, which
			// then grows by 6 per frame.
			if (this.rippleRadius > ((float) (getHeight() / this.rippleSize))) {
				this.rippleRadius += this.rippleSpeed;
			}
			// Once the radius reaches the width, the ripple ends: rippleX goes back to -1, the
			// radius resets, and the listener fires only if the button is enabled and
			// clickAfterRipple is set.
			if (this.rippleRadius >= ((float) getWidth())) {
				this.rippleX = -1.0f;
				this.rippleRadius = (float) (getHeight() / this.rippleSize);
				if (isEnabled() && this.clickAfterRipple && this.onClickListener != null) {
					this.onClickListener.onClick(this);
				}
			}
		}
		// Called on every draw, so the view keeps redrawing each frame even with no ripple.
		invalidate();
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Restores the default ripple colour unless a colour was set explicitly.
		if (!this.rippleColorSet) {
			this.rippleColor = Integer.valueOf(Color.parseColor("#88DDDDDD"));
		}
	}
}
