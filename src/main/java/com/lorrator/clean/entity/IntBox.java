/*
 * Wraps one int that is set at construction and readable only inside this package.
 */
package com.lorrator.clean.entity;

public class IntBox {
	int value;
	
	public IntBox(int mValue){
		value = mValue;
	}
}
