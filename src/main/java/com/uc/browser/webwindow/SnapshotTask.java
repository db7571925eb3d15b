/*
 * Captures the open web windows into a WindowState and posts it as message 5 to the owner's
 * ioHandler. For each window it records the index of the current history entry and the URL of
 * every back/forward entry. A window with no web view is recorded as the single URL ext:lp:home.
 * If the host has no cacheManager, the WindowState is still posted with items null and
 * currentIndex 0.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import java.util.ArrayList;

final class SnapshotTask implements Runnable {
    final WindowStateManager owner;

    SnapshotTask(WindowStateManager windowStateManager) {
        owner = windowStateManager;
    }

    @Override
    public final void run() {
        WindowState windowState = new WindowState(owner);
        WebWindowHost webWindowController = owner.host;
        if (webWindowController.cacheManager != null) {
            ArrayList webWindows = WebWindowHost.getWebWindows();
            // indexOf gives -1 when the current window is not found in the list.
            windowState.currentIndex = webWindows.indexOf(WebWindowHost.getCurrentWebWindow());
            windowState.items = new ArrayList();
            for (int i = 0; i < webWindows.size(); i++) {
                WindowInfo windowInfo = new WindowInfo(webWindowController.cacheManager);
                windowInfo.currentIndex = 0;
                windowInfo.urls = new ArrayList();
                WebWindow webWindow = (WebWindow) webWindows.get(i);
                if (webWindow == null || webWindow.webView == null) {
                    // Windows without a web view are saved as the home page.
                    windowInfo.urls.add("ext:lp:home");
                    windowState.items.add(windowInfo);
                } else {
                    BackForwardListAdapter snapshot = webWindow.webView.createSnapshot();
                    windowInfo.currentIndex = snapshot.getCurrentIndex();
                    for (int i2 = 0; i2 < snapshot.getSize(); i2++) {
                        ArrayList urls = windowInfo.urls;
                        WebHistoryItemHolder item = snapshot.getItem(i2);
                        // Each URL is taken from webHistoryItem when set, else from historyItem,
                        // else null, so urls keeps one slot per history entry and currentIndex
                        // still lines up.
                        urls.add(item.webHistoryItem != null ? item.webHistoryItem.getUrl() : item.historyItem != null ? item.historyItem.getUrl() : null);
                    }
                    windowState.items.add(windowInfo);
                }
            }
        }
        // Dropping any pending message 5 first leaves only this newest snapshot queued.
        owner.ioHandler.removeMessages(5);
        Message.obtain(owner.ioHandler, 5, windowState).sendToTarget();
    }
}
