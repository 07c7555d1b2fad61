// Stand-in for the DashedCircularProgress view library, which no registry here serves: a dashed
// ring, filled in the progress colour for value between min and max over the external colour.
package com.github.glomadrian.dashedcircularprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class DashedCircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressColor = 0xFFFFFFFF;
    private int externalColor = 0x55FFFFFF;
    private int duration = 0;
    private Interpolator interpolator;
    private float min = 0f;
    private float max = 100f;
    private float value = 0f;

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setPathEffect(new DashPathEffect(new float[]{4f, 6f}, 0f));
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setExternalColor(int color) {
        externalColor = color;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setMax(float max) {
        this.max = max;
    }

    /** Moves the ring from its current value to this one over the duration. */
    public void setValue(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(value, Math.max(min, Math.min(max, target)));
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Resets the ring to min. */
    public void reset() {
        value = min;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(externalColor);
        canvas.drawArc(bounds, -90f, 360f, false, paint);
        paint.setColor(progressColor);
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        canvas.drawArc(bounds, -90f, 360f * fraction, false, paint);
    }
}
