/*
 * Dialog event listener that reruns ExtensionSelectDialog.adjustListHeight whenever the dialog
 * reports a dismiss.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.DialogEventListener;

final class DialogRefreshListener implements DialogEventListener {
    final ExtensionSelectDialog owner;
    DialogRefreshListener(ExtensionSelectDialog owner) {
        this.owner = owner;
    }
    @Override
    public final void onDismiss() {
        owner.adjustListHeight();
    }};
