/*
 * Checks the owner's visibility, either directly on the main thread or otherwise by posting
 * floatCheckTask. It then shows the toolbar button unless the owner is cancelled, in which case it
 * hides the item view. It always posts startTask at the end.
 */
package com.uc.browser.webwindow;

import com.uc.util.system.SystemUtil;

final class PanelRefreshRunnable implements Runnable {
    final FloatDownloadAnimView owner;

    PanelRefreshRunnable(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SystemUtil.isMainThread()) {
            owner.checkVisibility();
        } else {
            owner.postTask(owner.floatCheckTask);
        }
        if (!owner.cancelled) {
            FloatDownloadAnimView.showToolbarButton(owner);
        } else {
            owner.hideItemView();
        }
        owner.postTask(owner.startTask);
    }
}
