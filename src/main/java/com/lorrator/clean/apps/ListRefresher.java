package com.lorrator.clean.apps;

import android.widget.ListView;

/**
 * Redraws the rows a list shows, so rows whose items changed in place show their new state.
 */
public class ListRefresher {

	public void refresh(ListView listView) {
		listView.invalidateViews();
	}
}
