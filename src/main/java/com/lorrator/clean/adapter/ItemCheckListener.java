/*
 * Click handler for a process row's check area. It flips checked on the AppItem held in the view's
 * tag, then posts on the default EventBus a Tag with the package name when the item becomes
 * checked or a NameHolder when it is cleared. Finally it refreshes the list and has
 * MemoryBoostActivity recalculate its total.
 */
package com.lorrator.clean.adapter;

import android.view.View;

import com.lorrator.clean.entity.NameHolder;
import com.lorrator.clean.entity.Tag;
import com.lorrator.clean.model.AppItem;

final class ItemCheckListener implements View.OnClickListener {
    /**
     * ProcessAdapter.getView passes the same adapter for both fields.
     */
    final ProcessAdapter parent;
    final ProcessAdapter adapter;

    ItemCheckListener(ProcessAdapter parent, ProcessAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }


    public final void onClick(View view) {
        // The tag is the AppItem that ProcessAdapter.getView stored on the check container for
        // this row.
        AppItem item = (AppItem) view.getTag();
        item.checked = !item.checked;
        if (item.checked)
            org.greenrobot.eventbus.EventBus.getDefault().post(new Tag(item.getPackageName()));
        else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NameHolder(item.getPackageName()));
        }

        // Redraws the rows so the check box and gray text follow the new state before the total is
        // recalculated.
        adapter.notifyDataSetChanged();
        adapter.activity.recalculateTotal();

    }
}
