/*
 * Applies each animated percent to the memory boost screen: writes it as text such as "42%" and
 * recolors the progress bar with colors chosen from both the target memoryPercent and the current
 * value.
 */
package com.lorrator.clean.activity;

import android.animation.ValueAnimator;

final class PercentUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    final MemoryBoostColorTask task;
    final MemoryBoostActivity activity;

    PercentUpdateListener(MemoryBoostColorTask task, MemoryBoostActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int percent = (Integer) animation.getAnimatedValue();
        this.activity.percentageText.setText(percent + "%");
        int[] colors = MemoryBoostActivity.getProgressColors(this.activity.memoryPercent, percent);
        this.activity.progressBar.setProgressColor(colors);
    }
}
