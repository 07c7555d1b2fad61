/*
 * Full-screen popup that shows a list of menu items and reports the tapped position through an
 * OnItemSelectedListener. The constructor inflates the layout once and wires the adapter, this
 * class as item click handler, a blank-area click handler and a menu-key handler, then builds the
 * PopupWindow. show and dismiss only open and close it and update the showing flag, which
 * MenuKeyListener reads.
 */
package com.lorrator.clean.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorrator.clean.adapter.MenuAdapter;
import com.speed.boost.clean.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupMenu implements AdapterView.OnItemClickListener
{
	private MenuAdapter                  adapter  = null;
	private View                         contentView = null;
	private Context                      context;
	private LayoutInflater               inflater;
	/**
	 * A copy of the constructor's list, shared with the adapter; changes to the caller's list
	 * later do not reach the menu.
	 */
	public  List                         items  = new ArrayList();
	private OnItemSelectedListener       listener;
	private ListView                     listView;
	private PopupWindow                  popup;
	/**
	 * Package-private so MenuKeyListener can read and clear it; show sets it and dismiss clears
	 * it.
	 */
	boolean                              showing = false;

	public ListPopupMenu(Context context, List listItems) {
		this.context = context;
		this.items.addAll(listItems);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = this.inflater.inflate(R.layout.popmenu, null);
		// Focusable in touch mode so the content view can receive key events such as the menu key.
		this.contentView.setFocusableInTouchMode(true);
		this.contentView.setOnKeyListener(new MenuKeyListener(this, this));
		this.listView = (ListView) this.contentView.findViewById(R.id.listView);
		this.adapter = new MenuAdapter(this, this.context, this.items);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
		this.contentView.findViewById(R.id.blank_view).setOnClickListener(new BlankClickListener(this, this));
		// Full screen, so blank_view can catch taps outside the list.
		this.popup = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.popup.setOnDismissListener(new PopupDismissListener(this, this));
	}

	public final void dismiss() {
		this.popup.dismiss();
		this.showing = false;
	}

	public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public final void show(View parent) {
		// The full-screen popup starts at the window's top-left corner.
		this.popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		this.showing = true;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		if (this.listener != null) {
			this.listener.onItemSelected(position);
		}
		dismiss();
	}
}
