package com.lorrator.clean.apps;

import com.lorrator.clean.model.AppItem;

import java.util.Comparator;

/**
 * Orders rows by memory (getMemorySize()), largest first.
 */
public class ItemComparator implements Comparator<AppItem> {

	@Override
	public int compare(AppItem first, AppItem second) {
		return Long.compare(second.getMemorySize(), first.getMemorySize());
	}
}
