package com.lorrator.clean.entity;

public class PointHolder {
	private com.lorrator.clean.model.AppInfo appInfo = new com.lorrator.clean.model.AppInfo();

	/**
	 * Replaces the default instance, so a null argument makes getAppInfo return null.
	 */
	public PointHolder(com.lorrator.clean.model.AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public com.lorrator.clean.model.AppInfo getAppInfo() {
		return this.appInfo;
	}
}
