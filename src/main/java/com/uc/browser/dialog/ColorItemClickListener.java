/*
 * Grid click handler: takes the clicked cell's color from the adapter as currentColor and sets
 * colorChanged so confirm reports it. It then refreshes the grid so the selection frame moves to
 * that cell.
 */
package com.uc.browser.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ColorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ColorPickerView picker;

    ColorItemClickListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.picker.currentColor = Integer.class.cast(parent.getAdapter().getItem(position)).intValue();
        this.picker.colorChanged = true;
        this.picker.colorAdapter.notifyDataSetChanged();
    }
}
