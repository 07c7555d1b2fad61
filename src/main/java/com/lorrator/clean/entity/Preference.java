/*
 * Holds a path string that stays null until setPath is called.
 */
package com.lorrator.clean.entity;

public class Preference {
	private boolean enabled = false;
	private String path;
	public final String getPath() {
		return path;
	}
	public final void setPath(String path) {
		this.path = path;
	}
}
