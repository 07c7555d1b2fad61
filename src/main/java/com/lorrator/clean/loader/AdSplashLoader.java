package com.lorrator.clean.loader;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Runs on a launch with no country known: stores the device's country as location_info in the
 * "config" preferences, where LocationInfo reads it.
 */
public class AdSplashLoader {
	private static AdSplashLoader instance;
	private final Context context;

	private AdSplashLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AdSplashLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AdSplashLoader(context);
		}
		return instance;
	}

	/**
	 * The SIM's country first, then the network's, then the locale's, e.g. {"country":"US"}.
	 */
	public void load() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = telephony == null ? null : telephony.getSimCountryIso();
		if (TextUtils.isEmpty(country) && telephony != null) {
			country = telephony.getNetworkCountryIso();
		}
		if (TextUtils.isEmpty(country)) {
			country = Locale.getDefault().getCountry();
		}
		try {
			JSONObject json = new JSONObject();
			json.put("country", country.toUpperCase(Locale.US));
			context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
					.putString("location_info", json.toString()).commit();
		} catch (Exception e) {
		}
	}
}
