package com.lorrator.clean.activity;

import android.animation.Animator;

/**
 * Ends the count-up on the exact target: the percent text and the bar's colours for
 * memoryPercent.
 */
final class PercentAnimatorListener
        implements Animator.AnimatorListener {

    final MemoryBoostColorTask task;
    final MemoryBoostActivity activity;

    PercentAnimatorListener(MemoryBoostColorTask paramMemoryBoostColorTask, MemoryBoostActivity paramMemoryBoostActivity) {
        this.task = paramMemoryBoostColorTask;
        this.activity = paramMemoryBoostActivity;
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        this.activity.percentageText.setText(this.activity.memoryPercent + "%");
        this.activity.progressBar.setProgressColor(MemoryBoostActivity.getDisplayParams(this.activity.memoryPercent, this.activity.memoryPercent));
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }
}
