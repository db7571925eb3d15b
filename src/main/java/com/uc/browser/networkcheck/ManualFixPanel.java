/*
 * A dialog that holds one fix item and a result callback, plus a key filter that closes it and
 * reports that item.
 */
package com.uc.browser.networkcheck;

import android.content.Context;

import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ManualFixPanel extends DialogWrapper {
    ResultListener callback;
    OnDialogKeyCodeFilter itemListener;
    FixItem item;

    ManualFixPanel(Context context, ResultListener l) {
        super(context);
        // The filter reads the callback and item from this panel when a key is pressed.
        this.itemListener = new ManualFixKeyListener(this);
        this.callback = l;
    }
}
