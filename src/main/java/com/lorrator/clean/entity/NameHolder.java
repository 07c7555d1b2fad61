/*
 * Holds a name set at construction; passing null makes getName return null.
 */
package com.lorrator.clean.entity;

public class NameHolder {
	private String name = "";

	public NameHolder(String mName){
		name = mName;
	}

	public final String getName() {
		return name;
	}
}
