package com.lorrator.clean.activity;

import android.animation.ValueAnimator;

final class PercentUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    final MemoryBoostColorTask task;
    final MemoryBoostActivity activity;

    PercentUpdateListener(MemoryBoostColorTask paramMemoryBoostColorTask, MemoryBoostActivity paramMemoryBoostActivity) {
        this.task = paramMemoryBoostColorTask;
        this.activity = paramMemoryBoostActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // ofInt yields Integer values, so the cast holds.
        int i = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        this.activity.percentageText.setText(i + "%");
        // Colors depend on both the target memoryPercent and the current value, so they change as
        // the count rises.
        int[] colors = MemoryBoostActivity.getProgressColors(this.activity.memoryPercent, i);
        this.activity.progressBar.setProgressColor(colors);
    }
}
