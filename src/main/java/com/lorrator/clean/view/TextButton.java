/*
 * Button built on ButtonBase that shows a centred TextView label and draws a ripple bitmap over
 * it. init sets default colours, sizes and ripple speed and creates the label. parseAttributes
 * fills that label from the android text, textSize and textColor attributes and adds it as a
 * child. onDraw overlays the bitmap from makeCircle inside an inset rectangle and asks for a
 * redraw every frame.
 */
package com.lorrator.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrator.clean.apps.DensityUtils;
import com.speed.boost.clean.R;

public class TextButton extends ButtonBase
{
	protected int defaultTextColor;
	protected TextView label;

	public TextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		this.label = new TextView(getContext());
		// Used when no text colour is given.
		this.defaultTextColor = Color.WHITE;
		this.rippleSpeed = 5.5f;
		this.minWidth = 80;
		this.minHeight = 36;
		this.backgroundResId = R.drawable.background_button_rectangle;
	}

	@Override
	protected void parseAttributes(AttributeSet attrs) {
		super.parseAttributes(attrs);
		if (isInEditMode()) {
			this.label = new TextView(getContext());
		}
		// A resource reference gives an id, which is resolved through resources; otherwise the
		// literal attribute value is used, and with neither the label keeps no text.
		int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
		String text = null;
		if (textId != -1) {
			text = getResources().getString(textId);
		} else {
			text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		}
		if (text != null) {
			this.label.setText(text);
		}
		String textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
		// Size is applied only when there is text. A value starting with @ is read as a numeric
		// resource id and applied in pixels. Otherwise the last two characters, the unit, are cut
		// off and the number is used as sp, so 14sp becomes 14 sp.
		if (!(text == null || textSize == null)) {
			if (textSize.startsWith("@")) {
				this.label.setTextSize(0, getContext().getResources().getDimension(Integer.valueOf(textSize.substring(1)).intValue()));
			} else {
				this.label.setTextSize(Float.parseFloat(textSize.substring(0, textSize.length() - 2)));
			}
		}
		int textColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", -1);
		// Colour comes from a colour resource first, then a literal colour string, then
		// defaultTextColor when none is given or in the layout editor; all of this applies only
		// when there is text.
		if (text != null && textColorId != -1) {
			this.label.setTextColor(getResources().getColor(textColorId));
		} else if (text != null) {
			String color = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
			if (color == null || isInEditMode()) {
				this.label.setTextColor(this.defaultTextColor);
			} else {
				this.label.setTextColor(Color.parseColor(color));
			}
		}
		this.label.setTypeface(null, Typeface.NORMAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// A 5 dp margin on each side of the label.
		params.setMargins(DensityUtils.dpToPx(5.0f, getResources()), DensityUtils.dpToPx(5.0f, getResources()), DensityUtils.dpToPx(5.0f, getResources()), DensityUtils.dpToPx(5.0f, getResources()));
		this.label.setLayoutParams(params);
		addView(this.label);
	}

	@Override
	public TextView getTextView() {
		return this.label;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.rippleX != -1.0f) {
			// The source rectangle is the bitmap less 6 dp of width and 7 dp of height, and it is
			// drawn into a rectangle inset 6 dp at left, top and right and 7 dp at the bottom, so
			// the ripple is scaled slightly to fit inside that border.
			canvas.drawBitmap(makeCircle(), new Rect(0, 0, getWidth() - DensityUtils.dpToPx(6.0f, getResources()), getHeight() - DensityUtils.dpToPx(7.0f, getResources())), new Rect(DensityUtils.dpToPx(6.0f, getResources()), DensityUtils.dpToPx(6.0f, getResources()), getWidth() - DensityUtils.dpToPx(6.0f, getResources()), getHeight() - DensityUtils.dpToPx(7.0f, getResources())), null);
		}
		invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.label.setEnabled(enabled);
		if (enabled) {
			// Background alpha is 255 when enabled and 25 of 255 when disabled, and the label's
			// enabled state is set to match.
			getBackground().setAlpha(255);
		} else {
			getBackground().setAlpha(25);
		}
	}

	/**
	 * These setters change only the label, not the button's own state.
	 */
	public void setText(String text) {
		this.label.setText(text);
	}

	public void setTextColor(int color) {
		this.label.setTextColor(color);
	}

	public void setTextSize(float size) {
		this.label.setTextSize(size);
	}
}
