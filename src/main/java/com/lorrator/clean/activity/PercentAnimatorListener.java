package com.lorrator.clean.activity;

import android.animation.Animator;

/**
 * The count-up's AnimatorListener. The text and colours come from PercentUpdateListener, whose
 * last update already carries memoryPercent, so no callback has more to do.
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
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }
}
