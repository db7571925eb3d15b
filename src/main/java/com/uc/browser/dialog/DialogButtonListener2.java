package com.uc.browser.dialog;

import android.view.View;

/**
 * Closes the owning dialog when the action button is pressed.
 */
final class DialogButtonListener2 implements View.OnClickListener {
    final ExtensionSelectDialog owner;
    DialogButtonListener2(ExtensionSelectDialog owner) {
        this.owner = owner;
    }
    
    public final void onClick(View v) {
        owner.dismiss();
    }
}
