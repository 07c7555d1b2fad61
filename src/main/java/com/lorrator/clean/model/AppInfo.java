package com.lorrator.clean.model;

/**
 * Strings default to empty and numbers to zero, so getters return null only after a setter is
 * given null.
 */
public class AppInfo {
	long memorySize = 0L;
	String name = "";
	String packageName = "";
	/**
	 * Stays -1 until setProcessId is called.
	 */
	int processId = -1;
	/**
	 * Has no setter and stays 0 unless set from inside the package.
	 */
	float cpuUsage = 0.0F;
	boolean selected = false;
	boolean systemApp = false;
	public long cacheSize = 0L;
	public long codeSize = 0L;
	boolean ignored = false;

	public void setProcessId(int paramInt) {
		this.processId = paramInt;
	}

	public void setMemorySize(long paramLong) {
		this.memorySize = paramLong;
	}

	public void setName(String paramString) {
		this.name = paramString;
	}

	public void setSelected(boolean paramBoolean) {
		this.selected = paramBoolean;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setPackageName(String paramString) {
		this.packageName = paramString;
	}

	public void setSystemApp(boolean paramBoolean) {
		this.systemApp = paramBoolean;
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
	 * Shows only the package name and CPU usage. Name, memory and flags are left out.
	 */
	public String toString() {
		return "packagename:" + this.packageName + "\n" + "Cpu:" + this.cpuUsage;
	}
}
