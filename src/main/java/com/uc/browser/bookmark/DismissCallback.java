/*
 * Reports a null result to the dialog's ResultCallback on every dismissal, whatever closed the
 * dialog. With no callback set, dismissal does nothing here.
 */
package com.uc.browser.bookmark;

import android.content.DialogInterface;

final class DismissCallback implements DialogInterface.OnDismissListener
{
    private final AddFavouriteDialog owner;

    DismissCallback(AddFavouriteDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        if (owner.resultCallback != null)
        {
            owner.resultCallback.onResult(null);
        }
    }
}
