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

    PercentAnimatorListener(MemoryBoostColorTask task, MemoryBoostActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
