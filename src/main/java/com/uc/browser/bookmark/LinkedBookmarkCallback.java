/*
 * Last stage of the add-favourite chain. It receives the loaded list and chooses the dialog's
 * source from where the target url appears. It then attaches the manager's listener and the
 * manager itself as result callback, and shows the dialog.
 */
package com.uc.browser.bookmark;

import java.util.ArrayList;
import java.util.Iterator;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.util.text.StringUtils2;

final class LinkedBookmarkCallback extends BookmarkCallback {
    final LoadBookmarkCallback parent;

    LinkedBookmarkCallback(LoadBookmarkCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        // A null list means the dialog is never shown.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BookmarkNode bookmarkNode = (BookmarkNode) it.next();
                // Only the first node whose non-empty url equals the target counts. The loop stops
                // after it.
                if (StringUtils2.isNotEmpty(bookmarkNode.url) && bookmarkNode.url.equals(this.parent.url)) {
                    this.parent.bookmark.selectAction(BookmarkSource.bookmark);
                    break;
                }
            }
            // This check runs after the bookmark match, so a url found in both places gets
            // selectAction twice, with homepage last.
            if (LauncherAppCenterModel.hasRecordWithUrl(this.parent.url)) {
                this.parent.bookmark.selectAction(BookmarkSource.homepage);
            }
            this.parent.bookmark.callback = this.parent.presenter.listener;
            this.parent.bookmark.resultCallback = this.parent.presenter;
            this.parent.bookmark.show();
        }
    }
}
