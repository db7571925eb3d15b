/*
 * Toggles the checkbox of a tapped list row and records the new state in the activity's
 * checkedItems, which the adapter reads back when rows are rebound.
 */
package com.MelvaLor.SystemManageData;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.MelvaLor.internet.org.R;

final class ItemCheckListener implements AdapterView.OnItemClickListener {
    final ManageDataActivity activity;

    ItemCheckListener(ManageDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (view != null) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.manage_data_checkbox);
            checkBox.setChecked(!checkBox.isChecked());
            // Nothing is recorded when checkedItems was never created or the position falls
            // outside it, so the checkbox then flips without being saved.
            if (position >= 0 && this.activity.checkedItems != null && position < this.activity.checkedItems.length) {
                ManageDataActivity owner = this.activity;
                boolean checked = checkBox.isChecked();
                owner.checkedItems[position] = checked;
            }

        }
    }
}
