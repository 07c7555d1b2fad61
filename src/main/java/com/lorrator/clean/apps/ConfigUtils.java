package com.lorrator.clean.apps;

public class ConfigUtils {

	/**
	 * True for null, "" and the literal "null" that LocationInfo.getCountry returns when no country
	 * is known.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0 || "null".equals(value);
	}
}
