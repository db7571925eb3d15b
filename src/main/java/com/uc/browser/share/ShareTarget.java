/*
 * One selectable share destination in a selection dialog, holding its source and share intents in
 * a ShareItem. A click on the item reports this target to the callback, while a click on the icon
 * shows a themed toast instead. The package of the source intent's component identifies the
 * destination for counting and sorting.
 */
package com.uc.browser.share;

import android.content.Intent;

import com.uc.browser.dialog.SelectItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

public final class ShareTarget extends SelectItem {
    public ShareItem item;
    public ShareCallback callback;

    public ShareTarget(Intent source, Intent share) {
        super();
        item = new ShareItem();
        item.sourceIntent = source;
        item.shareIntent = share;
    }

    @Override
    public final void onItemClick()
    {
        if(callback != null)
            callback.onShareCompleted(this);
    }

    @Override
    public final void onIconClick()
    {
        if(callback != null)
        {
            ToastManager toastmanager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastmanager.show((byte)0, ThemeResources.getString(2394), 0);
        }
    }

    /**
     * Returns the trimmed package name of the source intent's component. Returns null when the
     * intent, the component or the package name is missing.
     */
    public final String getPackageName2() {
        if((item.sourceIntent != null) && (item.sourceIntent
            .getComponent() != null) && (item.sourceIntent
            .getComponent().getPackageName() != null))
            return item.sourceIntent.getComponent().getPackageName().trim();
        else
            return null;
    }
}
