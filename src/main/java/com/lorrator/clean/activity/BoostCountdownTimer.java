/*
 * Counts the freed-memory figure down on screen, then on finish shows 0KB and slides the speed
 * image 1000 pixels up over one second; when that slide ends, CountdownExitListener opens the
 * finish screen.
 */
package com.lorrator.clean.activity;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;

import com.lorrator.clean.apps.FormatUtils;

class BoostCountdownTimer extends CountDownTimer {
	final BoostResultActivity activity;

	BoostCountdownTimer(BoostResultActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onFinish() {
		this.activity.resultText.setText("0KB");
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.activity.speedImage, "translationY", new float[]{0.0F, -1000.0F});
		objectAnimator.setDuration(1000L);
		objectAnimator.start();
		objectAnimator.addListener(new CountdownExitListener(this));
	}

	/**
	 * The shown value is boostResult times the share of 2000 ms still left, so a 4,000,000-byte
	 * result with 500 ms left displays 1,000,000 bytes, formatted; a missing extra reads as 0.
	 */
	public void onTick(long millisUntilFinished) {
		// Scale the freed size down as the remaining time runs out
		this.activity.resultText.setText(FormatUtils.formatSize((long) (this.activity.getIntent().getLongExtra("boostResult", 0L) * (millisUntilFinished * 1.0D / 2000.0D))));
	}
}
