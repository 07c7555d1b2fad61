package com.lorrator.clean.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lorrator.clean.activity.CCApplication;

import java.util.List;

public class AdStatusUtils {
	private static final String TAG = "AdStatusUtils";
	/**
	 * Position in the ad order of the network that the last hasChanged call compared.
	 */
	public static int nextIndex = 0;

	/**
	 * Reads key from the preferences file name as type (String, Integer, Long, Float or Boolean),
	 * or returns defaultValue when the key is missing.
	 */
	public static Object getValue(Context context, String name, String key, Class type, Object defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (!preferences.contains(key)) {
			return defaultValue;
		}
		if (type == Integer.class) {
			return preferences.getInt(key, 0);
		}
		if (type == Long.class) {
			return preferences.getLong(key, 0L);
		}
		if (type == Float.class) {
			return preferences.getFloat(key, 0f);
		}
		if (type == Boolean.class) {
			return preferences.getBoolean(key, false);
		}
		return preferences.getString(key, (String) defaultValue);
	}

	/**
	 * The icon of an installed app, or null when the package is not installed.
	 */
	public static Drawable loadDrawable(String packageName) {
		try {
			return CCApplication.appContext.getPackageManager().getApplicationIcon(packageName);
		} catch (Exception e) {
			return null;
		}
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	/**
	 * True when selected comes before current in order, or nothing is shown yet; nextIndex is then
	 * the position of selected.
	 */
	public static boolean hasChanged(String current, String selected, List order) {
		int currentIndex = order.indexOf(current);
		nextIndex = order.indexOf(selected);
		return nextIndex >= 0 && (currentIndex < 0 || nextIndex < currentIndex);
	}

	public static String getPackageName() {
		return CCApplication.appContext.getPackageName();
	}
}
