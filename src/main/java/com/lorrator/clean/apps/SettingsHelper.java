package com.lorrator.clean.apps;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrator.clean.activity.CCApplication;

/**
 * The boost counter, kept in the application's preferences.
 */
public class SettingsHelper {

	private static SharedPreferences preferences(Context context) {
		return ((CCApplication) context.getApplicationContext()).getPreferences();
	}

	public static boolean isBoostCountEnabled(Context context) {
		return preferences(context).getBoolean("boost_count_enabled", true);
	}

	public static int getBoostCount(Context context) {
		return preferences(context).getInt("boost_count", 0);
	}

	public static void setBoostCount(Context context, int count) {
		preferences(context).edit().putInt("boost_count", count).commit();
	}
}
