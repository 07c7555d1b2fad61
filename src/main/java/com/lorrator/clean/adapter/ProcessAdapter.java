/*
 * Adapter for the MemoryBoostActivity process list, where each row shows an icon, a name, a label
 * and a check box for one AppItem, and a null list behaves as empty. Rows are recycled through a
 * ViewHolder stored as the view tag. Each bind stores the row's AppItem as the check container's
 * tag and attaches a new ItemCheckListener, which toggles the item and calls back into the
 * activity to recalculate.
 */
package com.lorrator.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrator.clean.activity.MemoryBoostActivity;
import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.model.AppItem;
import com.speed.boost.clean.R;

import java.util.List;

public class ProcessAdapter extends BaseAdapter {

    final MemoryBoostActivity activity;
	private List items;
    private final Context context;
    public ProcessAdapter(MemoryBoostActivity activity, Context context, List list) {
        this.activity = activity;
        this.context = context;
        items = list;
    }

    /**
     * Returns null when the list is null. An out-of-range position throws from List.get.
     */
    public AppItem getEntry(int position) {
        return this.items == null ? null : (AppItem)this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();

    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.task_list_item_layout, parent, false);
            // Lookups happen once per inflated row, and recycled rows reuse the holder from the
            // tag.
            holder = new ViewHolder(this);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.process_icon);
            holder.checkBox = (TextView) convertView.findViewById(R.id.item_cb);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_processname);
            holder.memoryText = (TextView) convertView.findViewById(R.id.tv_mem);
            holder.frontLayout = convertView.findViewById(R.id.front);
            holder.checkContainer = convertView.findViewById(R.id.check_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final AppItem appItem = this.getEntry(position);
        // Reset on every bind because a recycled row may carry state from another item.
        holder.frontLayout.setBackgroundColor(context.getResources().getColor(R.color.backgorund_second_level_color));
        // ItemCheckListener.onClick reads this tag to find the item to toggle.
        holder.checkContainer.setTag(appItem);
        holder.checkContainer.setOnClickListener(new ItemCheckListener(this, this));

        // Checked rows are grayed out. Unchecked rows use their own text color.
        holder.checkBox.setBackgroundResource(appItem.checked ? R.drawable.checked : R.drawable.unchecked);
        if (appItem.checked) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.textgray));
            holder.memoryText.setTextColor(context.getResources().getColor(R.color.textgray));
        } else {
            holder.nameText.setTextColor(appItem.getTextColor());
            holder.memoryText.setTextColor(appItem.getTextColor());
        }
        // Clipboard entries show the clipboard label and their subtitle length as a size. Other
        // entries show name and label.
        if (appItem.showClipboardIcon) {
            holder.nameText.setText(R.string.clipboard);
            // The subtitle's character count is passed as a byte size, so a 2048-character
            // subtitle is formatted as 2048.
            holder.memoryText.setText(FormatUtils.formatSize(appItem.subtitle.length()));
        } else {
            holder.nameText.setText(appItem.getName());
            holder.memoryText.setText(appItem.getLabel());
        }
        if (appItem.showClipboardIcon) {
            holder.iconImage.setImageResource(R.drawable.clipboard);
        } else {
            // Other rows take their icon from the activity by package name.
            holder.iconImage.setImageDrawable(activity.getAppIcon(appItem.packageName));
        }
        return convertView;
    }
}
