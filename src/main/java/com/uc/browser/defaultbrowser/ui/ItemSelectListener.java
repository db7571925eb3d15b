/*
 * Dialog button filter that opens the owner's cache window when the close button is checked.
 */
package com.uc.browser.defaultbrowser.ui;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ItemSelectListener implements OnDialogKeyCodeFilter{
    final SettingWindow owner;

    ItemSelectListener(SettingWindow instance){
        this.owner = instance;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int which) {
        // Returns false for the close button and for every other button.
        boolean ret = false;
        if (which == AbstractDialog.closeButtonId) {
            this.owner.openCacheWindow();
        }

        return ret;
    }
}
