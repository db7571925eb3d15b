package com.uc.browser.dialog;

import com.uc.widget.dialog.DialogEventListener;

/** On a theme or screen change the add-on detail dialog fits its content height again. */
final class AddonDetailThemeCallback implements DialogEventListener {
    final AddonDetailDialog dialog;

    AddonDetailThemeCallback(AddonDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.adjustContentHeight();
    }
}
