/*
 * Dialog dismiss listener that passes the owning import-export dialog to its dialogHelper's
 * onResult, if a helper is set.
 */
package com.uc.browser.bookmark;

import android.content.DialogInterface;

// 对话框消失时通知回调
final class BookmarkMenuDismissListener implements DialogInterface.OnDismissListener
{
    final ImportExportDialog owner;
    
    BookmarkMenuDismissListener(ImportExportDialog param)
    {
        owner = param;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // dialogHelper is read at dismiss time, so a helper set after construction is still used.
        if (owner.dialogHelper != null)
            owner.dialogHelper.onResult(owner);
    }
}
