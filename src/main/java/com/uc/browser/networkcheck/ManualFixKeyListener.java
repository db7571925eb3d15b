/*
 * Checks dialog key presses so that the close button dismisses the panel and reports the panel's
 * item package name with code 7007.
 */
package com.uc.browser.networkcheck;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ManualFixKeyListener implements OnDialogKeyCodeFilter {
    final ManualFixPanel panel;

    ManualFixKeyListener(ManualFixPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int whichKey) {
        // For any other key, or when the callback or item is missing, this returns false without
        // dismissing.
        if (AbstractDialog.closeButtonId != whichKey || this.panel.callback == null || this.panel.item == null) {
            return false;
        }
        this.panel.dismiss();
        this.panel.callback.onResult(this.panel.item.packageName, 7007);
        return true;
    }
}
