/*
 * Drives the main screen's storage bar over about one second by posting fifty messages 20 ms
 * apart: code 1 with values 0 to 19, then code 2 with values 20 to 49.
 */
package com.lorrator.clean.activity;

import android.os.Message;
import android.os.SystemClock;

class ProgressAnimationTask
        implements Runnable {

	final MainActivity activity;

	ProgressAnimationTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The sleeps block the calling thread, so this must run off the UI thread; the handler
		// delivers each message on its own thread.
		for (int i = 0; i < 20; i++) {
			SystemClock.sleep(20);
			Message message = new Message();
			message.what = 1;
			message.arg1 = i;
			this.activity.handler.sendMessage(message);
		}
		for (int j = 20; j < 50; j++) {
			SystemClock.sleep(20);
			Message message = new Message();
			message.what = 2;
			message.arg1 = j;
			this.activity.handler.sendMessage(message);
		}
	}
}
