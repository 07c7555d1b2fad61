package com.lorrator.clean.view;

import android.widget.TextView;

/**
 * Caches the text view of one ListPopupMenu row.
 */
public class MenuItemHolder {
	public TextView textView;
}
