/*
 * Event listener that ConfirmDialog installs as eventListener. For event id 9507094, when a
 * callback exists and no button has answered yet, it denies the URL's permission and sets handled,
 * so it answers at most once.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DialogDismissListener
    implements OnDialogButtonListener
{

    final ConfirmDialog dialog;

    DialogDismissListener(ConfirmDialog confirmdialog)
    {
        dialog = confirmdialog;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractdialog, int i)
    {
        if(dialog.callback != null && 9507094 == i && !dialog.handled){
            dialog.callback.setPermission(dialog.url, false, false);
            dialog.handled = true;
        }
    }
}
