/*
 * Holds a name fixed at construction and a public mutable index starting at zero.
 */
package com.lorrator.clean.entity;

public class Tag {
	private String name = "";
	public int index = 0;

	public Tag(String mName){
		name = mName;
	}

	public String getName() {
		return name;
	}
}
