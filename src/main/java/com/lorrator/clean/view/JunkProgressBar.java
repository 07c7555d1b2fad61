/*
 * Progress bar that fills its whole area with a background colour, then draws the completed part
 * with a gradient in the progressColors RGB. Progress and the maximum come from XML attributes
 * (defaults 0 and 100) and from the setters. setProgress and setProgressColor redraw at once,
 * while setMaxProgress does not. onDraw recomputes the filled width on every draw as progress ×
 * width / maxProgress.
 */
package com.lorrator.clean.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.speed.boost.clean.R;

public class JunkProgressBar extends View
{
	private int   colorStep1;
	private int   colorStep2;
	private int   colorStep3;
	private int   colorStep4;
	private int   colorStep5;
	private int   colorStep6;
	private int colorStep7 = 13777990;
	private int colorStep8 = -2999226;
	private int gradientEnd;
	private int gradientStart;
	private int maxProgress;
	private int progress;
	/**
	 * Read as red, green and blue in onDraw, so an array passed to setProgressColor needs at least
	 * three entries.
	 */
	private int[] progressColors;
	private       boolean stale         = false;
	private       int     totalProgress = 0;

	public JunkProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.maxProgress = 100;
		this.progress = 0;
		this.progressColors = new int[]{60, 130, 220};
		this.totalProgress = 0;
		this.colorStep1 = 3965660;
		this.colorStep2 = -12811556;
		this.colorStep3 = 1022810;
		this.colorStep4 = -15754406;
		this.colorStep5 = 16421180;
		this.colorStep6 = -356036;
		this.stale = false;
		TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.JunkProgressBar);
		// The TypedArray is recycled after both reads.
		this.maxProgress = attr.getInt(R.styleable.JunkProgressBar_max, 100);
		this.progress = attr.getInt(R.styleable.JunkProgressBar_progress, 0);
		attr.recycle();
	}

	public int getMaxProgress() {
		return this.maxProgress;
	}

	public int getProgress() {
		return this.progress;
	}

	public int[] getProgressColor() {
		return this.progressColors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = (float) getWidth();
		float height = (float) getHeight();
		RectF rectf = new RectF(0.0f, 0.0f, width, height);
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.backgorund_third_level_color));
		canvas.drawRect(rectf, paint);
		// The same RGB at alpha 0 and at alpha 255, so the fill runs from transparent to full
		// colour.
		this.gradientStart = Color.argb(0, this.progressColors[0], this.progressColors[1], this.progressColors[2]);
		this.gradientEnd = Color.argb(255, this.progressColors[0], this.progressColors[1], this.progressColors[2]);
		// The gradient runs from the top-left corner to the bottom-right of the filled area; for
		// example, progress 40 of 100 on a 300 px wide view fills 120 px.
		LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, (((float) this.progress) * width) / ((float) this.maxProgress), height, this.gradientStart, this.gradientEnd, Shader.TileMode.MIRROR);
		Paint gradientPaint = new Paint();
		gradientPaint.setShader(linearGradient);
		canvas.drawRect(new RectF(0.0f, 0.0f, (((float) this.progress) * width) / ((float) this.maxProgress), height), gradientPaint);
	}

	/**
	 * Nothing is redrawn here, so a new maximum shows only after the next invalidate, such as the
	 * next setProgress.
	 */
	public void setMaxProgress(int newMax) {
		this.maxProgress = newMax;
	}

	public void setProgress(int newProgress) {
		this.stale = false;
		// Values above maxProgress are ignored, which keeps the old progress without a redraw;
		// negative values are accepted.
		if (newProgress <= this.maxProgress) {
			this.progress = newProgress;
			invalidate();
		}
	}

	public void setProgressColor(int[] colors) {
		this.progressColors = colors;
		invalidate();
	}

	public void setTotalProgress(int newmax) {
		this.totalProgress = newmax;
	}
}
