/*
 * Turns progress messages into storage bar updates: code 1 clears any secondary progress and sets
 * the primary value, and code 2 sets the secondary value.
 */
package com.lorrator.clean.activity;

import android.os.Handler;
import android.os.Message;

class ProgressMessageHandler
        implements Handler.Callback {

	final MainActivity activity;

	ProgressMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 1:
				if (this.activity.storageProgressBar.getSecondaryProgress() > 0) {
					this.activity.storageProgressBar.setSecondaryProgress(0);
				}
				this.activity.storageProgressBar.setProgress(message.arg1);
				return true;
			case 2:
				// Other codes change nothing but are still reported as handled.
				this.activity.storageProgressBar.setSecondaryProgress(message.arg1);
		}
		return true;
	}
}
