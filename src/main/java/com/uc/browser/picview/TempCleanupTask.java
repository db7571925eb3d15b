/*
 * Deletes the viewer's temporary picture directory when it exists; WebPicViewWindow posts this
 * task each time the viewer exits.
 */
package com.uc.browser.picview;

import com.uc.upload.FileUtil;

final class TempCleanupTask implements Runnable {
    final WebPicViewWindow owner;

    TempCleanupTask(WebPicViewWindow view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        if (FileUtil.exists(WebPicViewWindow.getTempDir())) {
            FileUtil.deleteDirectory(WebPicViewWindow.getTempDir());
        }
    }
}
