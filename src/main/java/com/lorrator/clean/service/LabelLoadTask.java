/*
 * Background job that builds a map from package names to labels using a new AppProcessManager. It
 * wraps the map as synchronized for use across threads, stores it in the service, and only then
 * sets labelsLoaded.
 */
package com.lorrator.clean.service;

import com.lorrator.clean.apps.AppProcessManager;

import java.util.Collections;

class LabelLoadTask implements Runnable
{
	final CCService service;
	 public CCService target;

	 LabelLoadTask(CCService service, CCService target) {
		 this.service = service;
		 this.target = target;
	 }

	 @Override
	 public final void run() {
		target.labelsLoaded = false;
		 AppProcessManager labelStore = new AppProcessManager(target);
		 target.packageLabels = Collections.synchronizedMap(labelStore.getInstalledAppLabels());
		 target.labelsLoaded = true;
	 }
}
