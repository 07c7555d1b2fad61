package com.lorrator.clean.apps;

import java.text.DecimalFormat;

/**
 * Sizes in bytes as the labels show them, e.g. 2621440 gives "2.5MB" and 0 gives "0KB".
 */
public class FormatUtils {
	private static final String[] UNITS = {"B", "KB", "MB", "GB"};

	public static String formatSize(long bytes) {
		return sizeValue(bytes) + UNITS[sizeUnit(bytes)];
	}

	/**
	 * 2 means MB and 3 GB; anything under 1048500 bytes (just under 1 MiB, as the labels count) is
	 * 1, KB.
	 */
	public static int sizeUnit(long bytes) {
		if (bytes >= 1073741824L) {
			return 3;
		}
		return bytes > 1048500L ? 2 : 1;
	}

	/**
	 * The size in the unit of sizeUnit with at most two decimals.
	 */
	public static String sizeValue(long bytes) {
		return new DecimalFormat("0.##").format(bytes / Math.pow(1024, sizeUnit(bytes)));
	}
}
