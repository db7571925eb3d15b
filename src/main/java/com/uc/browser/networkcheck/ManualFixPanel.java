package com.uc.browser.networkcheck;

import android.content.Context;

import com.uc.widget.dialog.BaseDialog2;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Dialog for a single FixItem. Its key filter reports the item's packageName with 7007 on close.
 */
final class ManualFixPanel extends BaseDialog2 {
    ResultListener callback;
    OnDialogKeyCodeFilter itemListener;
    FixItem item;

    ManualFixPanel(Context context, ResultListener l) {
        super(context);
        this.itemListener = new ManualFixKeyListener(this);
        this.callback = l;
    }
}
