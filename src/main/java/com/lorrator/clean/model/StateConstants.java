/*
 * Two int state codes, active 1 and idle 2, also kept in a private array.
 */
package com.lorrator.clean.model;

public class StateConstants {
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_IDLE = 2;
	private static final int[] STATES = {1, 2};
}
