/*
 * Toggles a row's checked state on click, then reports the new state, not the old one, to the
 * row's SwitchListener if it has one.
 */
package com.uc.browser.msgcenter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final MessageItemView item;
    
    ItemClickListener(MessageItemView item) {
        super();
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.item.setChecked(!this.item.checked);
        if (item.listener != null) {
            item.listener.onSwitchChanged(item.checked, item);
        }
    }
}
