/*
 * Mutable record for one app or list entry, carrying its icon, labels, flags and many size
 * counters; most fields are public and read directly, while a few have final accessors. Copies
 * come from copy() or clone(), which share one shallow-copy path.
 */
package com.lorrator.clean.model;

import android.graphics.drawable.Drawable;

import java.util.Map;

public class AppItem implements Cloneable {
	public Drawable icon;
	public int flags;
	private int textColor;
	private float cpuUsage;
	public int type;
	public String name;
	long memorySize;
	String label;
	public String packageName = "";
	public boolean running = false;
	boolean system = false;
	boolean pinned = false;
	public boolean checked = false;
	public boolean selected = false;
	/**
	 * path, extras, label, name and icon start null. The other strings default to empty or
	 * "0".
	 */
	public String path = null;
	public int priority = 0;
	public Map extras = null;
	public int rank = 0;
	String versionName = "0";
	String versionCode = "0";
	String installDate = "0";
	long cacheBytes = 0L;
	long dataBytes = 0L;
	boolean cleaned = false;
	int position = 0;
	long memoryBytes = 0L;
	long firstInstallTime = 0L;
	long lastUpdateTime = 0L;
	boolean visible = false;
	public String subtitle = "";
	boolean expanded = false;
	boolean enabled = false;
	boolean hidden = false;
	boolean whitelisted = false;
	public long codeSize = 0L;
	public long dataSize = 0L;
	public long cacheSize = 0L;
	public long externalCodeSize = 0L;
	public long externalDataSize = 0L;
	public long externalCacheSize = 0L;
	public long mediaSize = 0L;
	public long obbSize = 0L;
	public long totalSize = 0L;
	public int state = 0;
	public boolean showClipboardIcon = false;
	public String description = "";
	public int level = 0;

	/**
	 * Object.clone copies field values only, so the copy shares the same icon Drawable, extras map
	 * and strings with this item, and a change to a shared object shows in both.
	 */
	public final AppItem copy() {
		AppItem item;
		try {
			item = (AppItem) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// Because the class implements Cloneable, Object.clone does not throw here; the null
			// return only covers the checked exception.
			item = null;
		}
		return item;
	}

	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public final void setCpuUsage(float cpuUsage) {
		this.cpuUsage = cpuUsage;
	}

	public final void setMemorySize(long memorySize) {
		this.memorySize = memorySize;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final int getType() {
		return this.type;
	}

	public final long getMemorySize() {
		return this.memorySize;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public final String getLabel() {
		return this.label;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPackageName() {
		return this.packageName;
	}

	public final Drawable getIcon() {
		return this.icon;
	}

	public final int getTextColor() {
		return this.textColor;
	}
}
