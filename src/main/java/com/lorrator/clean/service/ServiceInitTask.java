/*
 * Runs on a worker thread started by CCService.onCreate. It gets the WhiteListManager and
 * ProcessManager singletons, stores each one in the service and then registers it.
 */
package com.lorrator.clean.service;

import com.lorrator.clean.process.ProcessManager;
import com.lorrator.clean.process.WhiteListManager;

class ServiceInitTask implements Runnable {
	final CCService service;
	public CCService target;

	ServiceInitTask(CCService service, CCService target) {
		this.service = service;
		this.target = target;
	}

	@Override
	public final void run() {
		target.monitor = WhiteListManager.getInstance(target);
		target.monitor.register();
		target.junkScanner = ProcessManager.getInstance(target);
		target.junkScanner.register();
	}
}
