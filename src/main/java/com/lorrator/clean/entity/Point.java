/*
 * Mutable pair of public int coordinates; the constructor takes x first, then y.
 */
package com.lorrator.clean.entity;

public class Point {
	public int x = 0;
	public int y = 0;

	public Point(int mX, int mY){
		y = mY;
		x = mX;
	}
}
