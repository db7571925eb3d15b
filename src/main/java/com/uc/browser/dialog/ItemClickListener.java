/*
 * Row click listener: it runs the item's onItemClick first and then dismisses the dialog that owns
 * the adapter, so the item's action happens before the close.
 */
package com.uc.browser.dialog;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final SelectItemAdapter adapter;
    final SelectItem item;
    ItemClickListener(SelectItemAdapter adapter, SelectItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        item.onItemClick();
        adapter.owner.dismiss();
    }
}
