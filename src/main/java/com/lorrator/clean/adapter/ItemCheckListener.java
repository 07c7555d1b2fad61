package com.lorrator.clean.adapter;

import android.view.View;

import com.lorrator.clean.entity.NameHolder;
import com.lorrator.clean.entity.Tag;
import com.lorrator.clean.model.AppItem;

/**
 * Flips the checked flag of the entry in the clicked view's tag. It posts Tag when the entry
 * becomes checked and NameHolder when it becomes unchecked, then redraws and updates the total.
 */
final class ItemCheckListener implements View.OnClickListener {
    final ProcessAdapter parent;
    final ProcessAdapter adapter;

    ItemCheckListener(ProcessAdapter paramProcessAdapter, ProcessAdapter paramProcessAdapter1) {
        this.parent = paramProcessAdapter;
        this.adapter = paramProcessAdapter1;
    }


    public final void onClick(View paramView) {
        AppItem tag = (AppItem) paramView.getTag();
        tag.checked = !tag.checked;
        if (tag.checked)
            org.greenrobot.eventbus.EventBus.getDefault().post(new Tag(tag.getPackageName()));
        else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NameHolder(tag.getPackageName()));
        }

        adapter.notifyDataSetChanged();
        adapter.activity.recalculateTotal();

    }
}
