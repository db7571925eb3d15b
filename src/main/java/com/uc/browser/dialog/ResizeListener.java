/*
 * Dialog event listener that ListDialog.create registers; on dismiss it reruns adjustHeight on the
 * list container.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.DialogEventListener;

final class ResizeListener
    implements DialogEventListener
{
    final ListDialog dialog;

    ResizeListener(ListDialog listdialog)
    {
        dialog = listdialog;
    }

    @Override
    public final void onDismiss()
    {
        dialog.adjustHeight();
    }
}
