/*
 * Ends the boost-result sequence: when the speed image's exit animation finishes, it opens the
 * finish screen with the full formatted boost size and closes the result screen.
 */
package com.lorrator.clean.activity;

import android.animation.Animator;
import android.content.Intent;

import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.apps.ActivityTransitions;

class CountdownExitListener
        implements Animator.AnimatorListener {

    final BoostCountdownTimer timer;

    CountdownExitListener(BoostCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intent intent = new Intent(this.timer.activity, BoostFinishActivity.class);
        // The size extra uses the unscaled boostResult, so the finish screen shows the total even
        // though the counter ended at 0KB; a missing extra formats 0.
        intent.putExtra("size", FormatUtils.formatSize(this.timer.activity.getIntent().getLongExtra("boostResult", 0L)));
        ActivityTransitions.launch(this.timer.activity, this.timer.activity.resultText, intent);
        // Finishing after the launch takes the result screen off the back stack, so Back does not
        // return to it.
        this.timer.activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
