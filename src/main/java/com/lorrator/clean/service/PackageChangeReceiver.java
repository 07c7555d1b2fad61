/*
 * Keeps CCService.packageLabels up to date as packages are installed and removed, once the label
 * map has loaded. Broadcasts that arrive earlier, or with no service set, are ignored.
 */
package com.lorrator.clean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageChangeReceiver extends BroadcastReceiver
{
	public CCService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (service == null || !service.labelsLoaded) {

		} else {
			if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
				// The data string has the form package:name, so element 1 after splitting on ':'
				// is the name; for example, package:a.b gives a.b.
				service.packageLabels.remove(intent.getDataString().split(":")[1]);
			}
			if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				String package_name = intent.getDataString().split(":")[1];
				PackageManager package_manager = context.getPackageManager();
				// If the package can't be found, the label stays empty, and that empty label is
				// still stored.
				String label = "";
				try {
					label = package_manager.getApplicationLabel(package_manager.getApplicationInfo(package_name, PackageManager.GET_META_DATA)).toString();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				service.packageLabels.put(package_name, label);
			}
		}
	}
}
