/*
 * Keeps the three-slot gesture preview cache in step with a tab's back/forward history.
 * onIndexChanged compares the new index with the last one it saw: a step of exactly one rotates
 * the slots back or forward and gives the uncovered slot a fresh preview id, while any other jump
 * resets the cache. The tab field must be set before either callback runs, since both read its
 * gesture helper.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebHistoryItem;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.gesture.PreviewCache;
import com.uc.widget.gesture.PreviewSlot;

public final class BackForwardListClient implements IWebBackForwardListClient {
    WebWindow tab;
    final WebWindowHost webWindow;
    /**
     * History index seen by the previous callback, starting at -1: from there an index of 0 counts
     * as a forward step and any other index resets the cache.
     */
    private int lastIndex;

    public BackForwardListClient(WebWindowHost webwindow) {
        webWindow = webwindow;
        lastIndex = -1;
    }

    @Override
    public final void onIndexChanged(IWebHistoryItem iwebhistoryitem, int i) {
        MultiWindowController.selectedIndex = -1;
        WebWindowHost.sTipShown = true;
        if (tab == WebWindowHost.getCurrentWebWindow()) {
            tab.removeTopPopup();
            tab.updateBackButton();
        }
        HorizonScroller horizonscroller = tab.gestureHelper;
        PreviewCache previewcache = HorizonScroller.getCache();
        PreviewSlot apreviewslot[];
        PreviewSlot previewslot;
        PreviewSlot previewslot1;
        // Example: lastIndex 3 and i 2 differ by 1 with i lower, so it is a one-step back move;
        // lastIndex 3 and i 5 resets.
        if (Math.abs(i - lastIndex) == 1) {
            if (i < lastIndex) {
                // Going back: rotate the cached previews one slot to the right.
                apreviewslot = previewcache.slots;
                previewslot = apreviewslot[0];
                previewslot1 = apreviewslot[1];
                PreviewSlot previewslot2 = apreviewslot[2];
                apreviewslot[0] = previewslot2;
                apreviewslot[1] = previewslot;
                apreviewslot[2] = previewslot1;
                // The slots now at 0 and 1 lose their loaded mark; slot 2 stays loaded only if the
                // cache is not blocked and slot 2 holds a cached image, otherwise the blocked flag
                // is cleared.
                apreviewslot[0].loaded = false;
                apreviewslot[1].loaded = false;
                if (!previewcache.blocked && previewcache.slots[2].cached) {
                    previewcache.slots[2].loaded = true;
                } else {
                    previewcache.blocked = false;
                }
                // Ids are cleared and slot 0 unlocked before refresh so old ids do not follow the
                // slots to new positions; slot 2 takes slot 1's lock.
                apreviewslot[0].id = -1;
                apreviewslot[1].id = -1;
                apreviewslot[2].id = -1;
                apreviewslot[0].locked = false;
                apreviewslot[2].locked = apreviewslot[1].locked;
                previewcache.refresh();
                if (tab.isHomeShown()) {
                    previewcache.setVisible(0, true);
                } else {
                    previewcache.setLoaded(0, false);
                    int j = PreviewCache.nextId();
                    previewcache.setId(0, j);
                    previewcache.setVisible(0, true);
                    tab.gestureHelper.showPreview(j, true);
                }
            } else {
                previewcache.shiftForward();
                if ("ext:lp:home".equals(tab.webView.getOriginalUrl())) {
                    previewcache.setVisible(2, true);
                } else {
                    previewcache.setLoaded(2, false);
                    int k = PreviewCache.nextId();
                    previewcache.setId(2, k);
                    previewcache.setVisible(2, true);
                    tab.gestureHelper.showPreview(k, false);
                }
            }
        } else {
            previewcache.reset();
        }
        lastIndex = i;
    }

    @Override
    public final void onNewHistoryItem(IWebHistoryItem iwebhistoryitem) {
        if (tab == WebWindowHost.getCurrentWebWindow()) {
            tab.removeTopPopup();
        }
        // A new history item sits one past the current index. Slot 0's new preview id becomes the
        // selected multi-window index, or -1 on the home page.
        lastIndex = 1 + lastIndex;
        HorizonScroller horizonscroller = tab.gestureHelper;
        PreviewCache previewcache = HorizonScroller.getCache();
        previewcache.shiftForward();
        if (tab.isHomeShown()) {
            previewcache.setLoaded(0, false);
            previewcache.setVisible(0, true);
            MultiWindowController.selectedIndex = -1;
        } else {
            previewcache.setLoaded(0, false);
            int i = PreviewCache.nextId();
            previewcache.setId(0, i);
            previewcache.setVisible(0, true);
            MultiWindowController.selectedIndex = i;
        }
        (new StringBuilder()).append("dumpPreview: onNewHistoryItem index = ").append(lastIndex);
    }
}
