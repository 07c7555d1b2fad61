/*
 * A Runnable with an empty run body; CCService.onCreate starts it on its own thread.
 */
package com.lorrator.clean.service;

class EmptyTask implements Runnable {
	final CCService service;
	public CCService target;

	EmptyTask(CCService service, CCService target) {
		this.service = service;
		this.target = target;
	}

	@Override
	public final void run() {
	}
}
