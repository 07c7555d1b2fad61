/*
 * Holds the row views that ProcessAdapter.getView finds once per inflated row, so recycled rows
 * skip findViewById.
 */
package com.lorrator.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    View checkContainer;
    TextView checkBox;
    ImageView iconImage;
    View frontLayout;
    TextView memoryText;
    TextView nameText;
    final ProcessAdapter adapter;

    ViewHolder(ProcessAdapter adapter) {
        this.adapter = adapter;
    }
}
