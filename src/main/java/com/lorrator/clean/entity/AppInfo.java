package com.lorrator.clean.entity;

public class AppInfo {
	/**
	 * These kind constants are static but not final, so any code can reassign them.
	 */
	public static int KIND_A = 1;
	public static int KIND_B = 2;
	public static int KIND_C = 3;
	private String iconName;
	private String packageName;
	private int version;
	private String label;

	public final String getIconName() {
		return iconName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final int getVersion() {
		return version;
	}

	public final String getLabel() {
		return label;
	}

}
