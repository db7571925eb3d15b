/*
 * Click listener for ListDialog's cancel button: it dismisses the dialog first, then calls the
 * dialog's ConfirmListener if one is set.
 */
package com.uc.browser.dialog;

import android.view.View;

final class ListClickListener implements View.OnClickListener
{
    final ListDialog dialog;

    ListClickListener(ListDialog listdialog)
    {
        dialog = listdialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        if (dialog.listener != null)
        {
            dialog.listener.onConfirm();
        }
    }
}
