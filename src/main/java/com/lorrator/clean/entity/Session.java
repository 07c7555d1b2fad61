/*
 * Bundles names, tags, items and a count; the constructor swaps the default empty collections for
 * the passed references, so a null argument leaves that field null.
 */
package com.lorrator.clean.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Session {
	public static int TYPE_USER = 1;
	public static int TYPE_REMOVED = 2;
	private int count = 0;
	private List items = new ArrayList();
	private List names = new ArrayList();
	private Set tags = new HashSet();
	
	
	public Session(List mNames,Set mTags,List mItems,int mCount){
		names = mNames;
		tags = mTags;
		items = mItems;
		count = mCount;
	}
}
