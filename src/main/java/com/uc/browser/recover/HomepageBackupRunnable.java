/*
 * Copies the UC data directory to a homepage folder under the backup root on a scheduled task;
 * CopyResultHandler then zips that copy.
 */
package com.uc.browser.recover;

import com.uc.util.assistant.TaskScheduler;

final class HomepageBackupRunnable implements Runnable
{
    final BackupManager owner;
    
    HomepageBackupRunnable(final BackupManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        System.currentTimeMillis();
        final String ucDataDir = this.owner.getUcDataDir();
        final String s = this.owner.getBackupRoot() + "/homepage";
        final String zipPath = this.owner.getZipPath();
        // Built on this thread, so run needs a thread that has a Looper.
        final CopyResultHandler handler = new CopyResultHandler(this, ucDataDir, s, zipPath);
        TaskScheduler.post(0, new FileCopyRunnable(this.owner, ucDataDir, s, handler));
        System.currentTimeMillis();
    }
}
