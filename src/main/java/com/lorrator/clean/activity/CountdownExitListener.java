package com.lorrator.clean.activity;

import android.animation.Animator;
import android.content.Intent;

import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.apps.ActivityTransitions;

class CountdownExitListener
        implements Animator.AnimatorListener {

    final BoostCountdownTimer timer;

    CountdownExitListener(BoostCountdownTimer paramBoostCountdownTimer) {
        this.timer = paramBoostCountdownTimer;
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    /**
     * Passes the full boostResult, already formatted, as the "size" extra. It then finishes this
     * screen so back does not return to the countdown.
     */
    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        Intent localIntent = new Intent(this.timer.activity, BoostFinishActivity.class);
        // A missing boostResult extra gives formatSize(0).
        localIntent.putExtra("size", FormatUtils.formatSize(this.timer.activity.getIntent().getLongExtra("boostResult", 0L)));
        ActivityTransitions.launch(this.timer.activity, this.timer.activity.resultText, localIntent);
        this.timer.activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }
}
