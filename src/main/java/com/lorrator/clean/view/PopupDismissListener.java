package com.lorrator.clean.view;

import android.widget.PopupWindow;

/**
 * However the popup closes, the menu no longer counts as showing.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final ListPopupMenu owner;
	final ListPopupMenu menu;

	PopupDismissListener(ListPopupMenu owner, ListPopupMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public final void onDismiss() {
		this.menu.showing = false;
	}
}
