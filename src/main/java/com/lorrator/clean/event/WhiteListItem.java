package com.lorrator.clean.event;

public class WhiteListItem {
	/**
	 * These kind constants are static but not final, so any code can reassign them.
	 */
	public static int TYPE_PATCH = 1;
	public static int TYPE_PACKAGE_WHITE = 2;
	public static int TYPE_PACKAGE_IGNORE = 3;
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
