package com.lorrator.clean.view;

import android.view.View;

/**
 * A tap outside the list closes the menu.
 */
final class BlankClickListener implements View.OnClickListener
{
	final ListPopupMenu owner;
	final ListPopupMenu menu;

	BlankClickListener(ListPopupMenu owner, ListPopupMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
	}
}
