package com.lorrator.clean.apps;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

/**
 * Package sets the scan leaves out or keeps alive. Each call returns a new mutable set.
 */
public class SystemPackages {

	public static Set getSystemPackages() {
		Set packages = new HashSet();
		packages.add("android");
		packages.add("system");
		packages.add("com.android.systemui");
		packages.add("com.android.phone");
		packages.add("com.android.settings");
		return packages;
	}

	public static Set getEssentialPackages() {
		Set packages = new HashSet();
		packages.add("com.android.providers.telephony");
		packages.add("com.android.providers.contacts");
		packages.add("com.android.providers.media");
		packages.add("com.android.providers.settings");
		packages.add("com.android.bluetooth");
		packages.add("com.android.nfc");
		return packages;
	}

	/**
	 * VPN apps, keyboards and protected apps, and the keyboard in use (its setting reads
	 * "package/.Service").
	 */
	public static Set getKeepAlivePackages(Context context) {
		Set packages = new HashSet(AppConstants.vpnPackages);
		packages.addAll(AppConstants.inputMethodPackages);
		packages.addAll(AppConstants.protectedPackages);
		String inputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		if (inputMethod != null) {
			packages.add(inputMethod.split("/")[0]);
		}
		return packages;
	}
}
