/*
 * Groups either a type code or a copied item list under a mode value; getters expose the fields,
 * and title and selected keep their defaults here.
 */
package com.lorrator.clean.entity;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
	int mode = 0;
	private String title = "";
	private int type = 0;
	List firstItems;
	List secondItems;
	private boolean selected = false;

	public ItemGroup(int mType, int target){
		type = mType;
		mode = target;
	}

	/**
	 * Target 1 fills firstItems and target 3 fills secondItems, each with a fresh copy; other
	 * targets leave both lists null.
	 */
	public ItemGroup(List list, int target){
		switch(target){
		case 1:
			firstItems = new ArrayList(list);
			break;
		case 3:
			secondItems = new ArrayList(list);
			break;
		}
		mode = target;
	}

	public final String getTitle() {
		return title;
	}

	public final List getFirstItems() {
		return firstItems;
	}

	public final int getMode() {
		return mode;
	}

	public final int getType() {
		return type;
	}

	public final List getSecondItems() {
		return secondItems;
	}

	public final boolean isSelected() {
		return selected;
	}
}
