/*
 * Click listener for the select dialog's action button; any click simply dismisses the owning
 * ExtensionSelectDialog.
 */
package com.uc.browser.dialog;

import android.view.View;

final class ExtensionSelectCloseListener implements View.OnClickListener {
    final ExtensionSelectDialog owner;
    ExtensionSelectCloseListener(ExtensionSelectDialog owner) {
        this.owner = owner;
    }
    
    public final void onClick(View v) {
        owner.dismiss();
    }
}
