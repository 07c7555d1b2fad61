/*
 * Makes the result text visible and fades it from transparent to opaque over one second, starting
 * the activity's countdown timer at the same moment so the number counts down while it fades in.
 */
package com.lorrator.clean.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeInTask implements Runnable {
    final BoostResultActivity activity;
    final BoostResultActivity copyActivity;

    FadeInTask(BoostResultActivity activity, BoostResultActivity copyActivity) {
        this.activity = activity;
        this.copyActivity = copyActivity;
    }

    public void run() {
        this.activity.resultText.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setFillAfter(true);
        animation.setDuration(1000L);
        this.activity.resultText.startAnimation(animation);
        this.activity.countDownTimer.start();
    }
}
