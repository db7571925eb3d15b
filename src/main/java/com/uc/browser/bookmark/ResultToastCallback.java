/*
 * Handles a failed request. It shows one themed toast when the request's status is 0 and a
 * different one for any other status. A null request shows nothing.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ResultToastCallback extends BookmarkCallback {
    final BookmarkWindow manager;

    ResultToastCallback(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onFailed(BookmarkRequest request) {
        if (request != null) {
            // The early return keeps the status-0 case from also showing the second toast.
            if (request.status == 0) {
                ToastManager instance = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                instance.showToast((byte) 0, ThemeResources.getString(347), 0);
                return;
            }
            ToastManager instance2 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            instance2.showToast((byte) 0, ThemeResources.getString(387), 0);
        }
    }
}
