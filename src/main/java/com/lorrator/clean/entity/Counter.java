package com.lorrator.clean.entity;

public class Counter {
	private static int counter = 0;
	/**
	 * REQUEST_USER and REQUEST_REMOVED are static but not final, so they can be reassigned.
	 */
	public static int REQUEST_USER = 1;
	public static int REQUEST_REMOVED = 2;

	
	public static int getCounter() {
		return counter;
	}

}
