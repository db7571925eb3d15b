/*
 * Button filter that ConfirmDialog installs as clickInterceptor. With a callback present,
 * closeButtonId grants the URL's permission with both flags true, and confirmButtonId denies it
 * with both false. Either button sets handled, so the dismiss listener stays silent. Other ids, or
 * a null callback, do nothing, and the method always returns false.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogButtonListener
    implements OnDialogKeyCodeFilter
{
    final ConfirmDialog dialog;

    DialogButtonListener(ConfirmDialog confirmdialog)
    {
        dialog = confirmdialog;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(dialog.callback != null){
            if(AbstractDialog.closeButtonId == i){
                dialog.callback.setPermission(dialog.url,true, true);
                dialog.handled = true;
            }else if(AbstractDialog.confirmButtonId == i){
                dialog.callback.setPermission(dialog.url, false, false);
                dialog.handled = true;
            }

        }
        return false;
    }
}
