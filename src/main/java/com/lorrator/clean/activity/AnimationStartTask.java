/*
 * Starts the given view animation on the result screen's speed image, then attaches a listener
 * whose start callback adds each pending app's icons to the flower view.
 */
package com.lorrator.clean.activity;

import android.view.animation.Animation;

class AnimationStartTask implements Runnable {
    final BoostResultActivity activity;
    private final Animation animation;

    AnimationStartTask(BoostResultActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public void run() {
        this.activity.speedImage.startAnimation(this.animation);
        this.animation.setAnimationListener(new AppIconAnimationListener(this));
    }
}
