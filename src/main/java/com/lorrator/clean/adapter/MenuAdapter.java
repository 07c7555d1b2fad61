/*
 * List adapter for ListPopupMenu rows. Each row is inflated from pomenu_item, keeps its TextView
 * in a MenuItemHolder stored as the tag, and shows getPath of the Preference at that position.
 * getCount and getItem read menu.items while getView reads the list given to the constructor, so
 * the two lists must match in size and order.
 */
package com.lorrator.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrator.clean.entity.Preference;
import com.lorrator.clean.view.ListPopupMenu;
import com.lorrator.clean.view.MenuItemHolder;
import com.speed.boost.clean.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private List items;
    private Context context;
    final ListPopupMenu menu;
    // Constructor
    public MenuAdapter(ListPopupMenu listPopupMenu, Context context, List items) {
    	menu = listPopupMenu;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count comes from menu.items, not from the items field.
        return menu.items.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemHolder holder;
        // Every element at a shown position must be a Preference, or the cast throws.
        Preference menuItem = (Preference)items.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout parameters of the XML root are not applied.
            convertView = inflater.inflate(R.layout.pomenu_item, null);

            holder = new MenuItemHolder();
            convertView.setTag(holder);

            holder.textView = (TextView) convertView.findViewById(R.id.textView);
        } else {
            // A recycled row already carries its holder from the branch above.
            holder = (MenuItemHolder)convertView.getTag();
        }

        holder.textView.setText(menuItem.getPath());
        return convertView;

    }
}
