/*
 * Show listener installed by ListDialog.create; when the dialog is shown it calls adjustHeight so
 * the container is sized against the rows then present.
 */
package com.uc.browser.dialog;

import android.content.DialogInterface;

final class DialogShowListener
    implements android.content.DialogInterface.OnShowListener
{
    final ListDialog dialog;

    DialogShowListener(ListDialog listdialog)
    {
        dialog = listdialog;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        dialog.adjustHeight();
    }
}
