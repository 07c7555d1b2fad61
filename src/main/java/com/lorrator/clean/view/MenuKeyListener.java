/*
 * Key handler on the popup's content view. The menu key closes a showing popup and consumes the
 * event; any other key returns false so it is passed on.
 */
package com.lorrator.clean.view;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener
{
	final ListPopupMenu owner;
	final ListPopupMenu menu;

	MenuKeyListener(ListPopupMenu owner, ListPopupMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Close the popup while it is showing
		if (keyCode == KeyEvent.KEYCODE_MENU && this.menu.showing) {
			this.menu.showing = false;
			this.menu.dismiss();
			handled = true;
		}
		return handled;
	}
}
