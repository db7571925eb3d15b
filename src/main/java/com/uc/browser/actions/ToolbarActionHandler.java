/*
 * Listens for model notifications and, only for notification 30, turns each of six action codes
 * into a short toast message taken from the theme string resources. Nothing is kept between calls;
 * each call looks up the toast manager and the string again.
 */
package com.uc.browser.actions;

import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

public final class ToolbarActionHandler extends ModelListener {
    /**
     * Any notification other than 30, or any action outside 0 to 5, falls through with no effect;
     * arg is never read.
     */
    @Override
    public final void onNotify(int notificationId, int action, Object arg) {
        if (notificationId == 30) {
            switch (action) {
                // Action codes map to string ids out of numeric order: 0 and 1 use 443 and 444,
                // while 2 through 5 use 437 through 440, so action 3, for example, shows string
                // 438.
                case 0:
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager.show((byte) 0, ThemeResources.getString(443), 0);
                    break;
                case 1:
                    ToastManager toastManager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager2.show((byte) 0, ThemeResources.getString(444), 0);
                    break;
                case 2:
                    ToastManager toastManager3 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager3.show((byte) 0, ThemeResources.getString(437), 0);
                    break;
                case 3:
                    ToastManager toastManager4 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager4.show((byte) 0, ThemeResources.getString(438), 0);
                    break;
                case 4:
                    ToastManager toastManager5 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager5.show((byte) 0, ThemeResources.getString(439), 0);
                    break;
                case 5:
                    ToastManager toastManager6 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureInitialized();
                    toastManager6.show((byte) 0, ThemeResources.getString(440), 0);
                    break;
            }
        }
    }
}
