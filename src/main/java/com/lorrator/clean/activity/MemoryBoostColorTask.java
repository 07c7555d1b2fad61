/*
 * Animates the memory figure from 0 up to the activity's memoryPercent over two seconds at a
 * constant rate; PercentUpdateListener gets each value for the text and colors, and
 * PercentAnimatorListener gets the animator's lifecycle events.
 */
package com.lorrator.clean.activity;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

class MemoryBoostColorTask
        implements Runnable {

	final MemoryBoostActivity activity;

	MemoryBoostColorTask(MemoryBoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, this.activity.memoryPercent});
		valueAnimator.addUpdateListener(new PercentUpdateListener(this, this.activity));
		valueAnimator.addListener(new PercentAnimatorListener(this, this.activity));
		valueAnimator.setDuration(2000L);
		// Linear pacing means a target of 60 reaches about 30 at the one-second mark.
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.start();
	}
}
