package com.uc.browser.picview;

import com.uc.upload.FileUtil;

/**
 * Removes the whole picview temp directory, if present, with everything inside.
 */
final class TempCleanupTask implements Runnable {
    final PicViewWindow2 owner;

    TempCleanupTask(PicViewWindow2 view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        if (FileUtil.exists(PicViewWindow2.getTempDir())) {
            FileUtil.deleteDirectory(PicViewWindow2.getTempDir());
        }
    }
}
