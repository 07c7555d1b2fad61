/*
 * Wraps one int set at construction; getValue returns it unchanged.
 */
package com.lorrator.clean.entity;

public class IntHolder {
	int value;
	
	public IntHolder(int mValue){
		value = mValue;
	}

	public int getValue() {
		return value;
	}
}
