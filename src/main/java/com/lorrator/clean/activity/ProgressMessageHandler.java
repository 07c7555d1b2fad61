package com.lorrator.clean.activity;

import android.os.Handler;
import android.os.Message;

class ProgressMessageHandler
        implements Handler.Callback {

	final MainActivity activity;

	ProgressMessageHandler(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public boolean handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
			// Code 1 clears any secondary progress, then sets the primary value. Code 2 sets only
			// the secondary value.
			case 1:
				if (this.activity.storageProgressBar.getSecondaryProgress() > 0) {
					this.activity.storageProgressBar.setSecondaryProgress(0);
				}
				this.activity.storageProgressBar.setProgress(paramMessage.arg1);
				return true;
			// Any other message code is still reported as handled.
			case 2:
				this.activity.storageProgressBar.setSecondaryProgress(paramMessage.arg1);
		}
		return true;
	}
}
