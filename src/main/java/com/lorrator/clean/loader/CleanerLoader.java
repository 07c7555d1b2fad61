package com.lorrator.clean.loader;

import android.content.Context;

import com.lorrator.clean.process.WhiteListManager;

/**
 * Opens the cleaner's data (the whitelist databases) off the main thread on every launch.
 */
public class CleanerLoader implements Runnable {
	private static CleanerLoader instance;
	private final Context context;

	private CleanerLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CleanerLoader getInstance(Context context) {
		if (instance == null) {
			instance = new CleanerLoader(context);
		}
		return instance;
	}

	public void load() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		WhiteListManager.getInstance(context);
	}
}
