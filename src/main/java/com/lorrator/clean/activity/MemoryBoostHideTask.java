/*
 * Removes the loading text from the layout with GONE, then has the activity refresh its count
 * text.
 */
package com.lorrator.clean.activity;

import android.view.View;

class MemoryBoostHideTask
        implements Runnable {

	final MemoryBoostActivity activity;

	MemoryBoostHideTask(MemoryBoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.loadingText.setVisibility(View.GONE);
		this.activity.updateCountText();
	}
}
