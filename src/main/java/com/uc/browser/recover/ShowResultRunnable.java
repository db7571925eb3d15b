/*
 * Runs once the minimum progress time is up. It closes the restore progress dialog and shows the
 * result toast, or does nothing when the dialog is null.
 */
package com.uc.browser.recover;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ShowResultRunnable implements Runnable
{
    final BackupManager owner;
    
    ShowResultRunnable(final BackupManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (this.owner.dialog != null) {
            this.owner.dialog.close();
            ThemeManager.getInstance().getThemeResources();
            final String message = ThemeResources.getString(1741);
            ToastManager.getInstance().showToast((byte)0, message, 1);
        }
    }
}
