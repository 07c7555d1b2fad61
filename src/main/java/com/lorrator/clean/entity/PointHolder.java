package com.lorrator.clean.entity;

public class PointHolder {
	private com.lorrator.clean.model.AppInfo point = new com.lorrator.clean.model.AppInfo();

	/**
	 * Replaces the default instance, so a null argument makes getPoint return null.
	 */
	public PointHolder(com.lorrator.clean.model.AppInfo apkInfo) {
		point = apkInfo;
	}

	public com.lorrator.clean.model.AppInfo getPoint() {
		return this.point;
	}
}
