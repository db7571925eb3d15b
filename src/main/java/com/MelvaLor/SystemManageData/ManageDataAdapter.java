/*
 * Supplies one row per item name to the ManageDataActivity list. Each row has a title, a tip and a
 * checkbox whose state comes from the activity's checkedItems array.
 */
package com.MelvaLor.SystemManageData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

final class ManageDataAdapter extends BaseAdapter {
    final ManageDataActivity activity;
    private Context context;
    private String[] names;
    private String[] tips;

    public ManageDataAdapter(ManageDataActivity activity, Context context, String[] names, String[] tips) {
        this.activity = activity;
        this.context = context;
        this.names = names;
        this.tips = tips;
    }

    @Override
    public final int getCount() {
        return this.names.length;
    }

    @Override
    public final Object getItem(int position) {
        // The item is just its boxed position; getView takes the row data from the arrays.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when the list passes no recycled view to reuse.
            view = LayoutInflater.from(this.context).inflate(R.layout.managedataitem, null);
        }
        if (i >= 0 && this.names != null && i < this.names.length) {
            ((TextView) view.findViewById(R.id.manage_data_item)).setText(this.names[i]);
            ((TextView) view.findViewById(R.id.manage_data_tip)).setText(this.tips[i]);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.manage_data_checkbox);
            // The checkbox is made non-focusable so that a tap on the row reaches the list's item
            // click listener instead of being taken by the checkbox.
            checkBox.setFocusable(false);
            if (!(this.activity.checkedItems == null || i >= this.activity.checkedItems.length)) {
                // The check state is set on every bind because a recycled row still shows the
                // previous row's state.
                checkBox.setChecked(this.activity.checkedItems[i]);
            }
        }
        return view;
    }
}
