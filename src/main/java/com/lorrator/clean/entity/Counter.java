package com.lorrator.clean.entity;

public class Counter {
	private static int counter = 0;
	/**
	 * MODE_A and MODE_B are static but not final, so they can be reassigned.
	 */
	public static int MODE_A = 1;
	public static int MODE_B = 2;

	
	public static int getCounter() {
		return counter;
	}

}
