/*
 * Click listener for a row's secondary icon: it calls the item's onIconClick and, unlike the row
 * listener, leaves the dialog open.
 */
package com.uc.browser.dialog;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
    final SelectItemAdapter adapter;
    final SelectItem item;
    IconClickListener(SelectItemAdapter adapter, SelectItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        item.onIconClick();
    }
}
