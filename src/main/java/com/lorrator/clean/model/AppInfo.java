/*
 * Plain data holder for one app's process and size details, filled through setters and read
 * through getters with no checks or derived values; toString reports only the package and CPU
 * usage.
 */
package com.lorrator.clean.model;

public class AppInfo {
	long memorySize = 0L;
	String name = "";
	String packageName = "";
	/**
	 * Stays -1 until setProcessId assigns an id.
	 */
	int processId = -1;
	/**
	 * Has a getter but no setter here, so it reads 0.0 unless code in this package assigns it.
	 */
	float cpuUsage = 0.0F;
	boolean selected = false;
	boolean systemApp = false;
	public long cacheSize = 0L;
	public long codeSize = 0L;
	boolean ignored = false;

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public void setMemorySize(long memorySize) {
		this.memorySize = memorySize;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public boolean isSystemApp() {
		return this.systemApp;
	}

	public float getCpuUsage() {
		return this.cpuUsage;
	}

	public long getMemorySize() {
		return this.memorySize;
	}

	public String getName() {
		return this.name;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public int getProcessId() {
		return this.processId;
	}

	/**
	 * For package pkg with no CPU value set, this returns "packagename:pkg" and "Cpu:0.0"
	 * separated by a newline.
	 */
	public String toString() {
		return "packagename:" + this.packageName + "\n" + "Cpu:" + this.cpuUsage;
	}
}
