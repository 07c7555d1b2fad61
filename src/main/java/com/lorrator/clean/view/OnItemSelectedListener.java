/*
 * Callback that ListPopupMenu calls with the tapped item's position before it closes.
 */
package com.lorrator.clean.view;

public interface OnItemSelectedListener
{
	public void onItemSelected(int i);
}
