/*
 * Runs one backup pass into the manager's backup root. Bookmarks are exported only when the
 * setting flag is set or the system allows backup; homepage and video backups follow either way.
 * The flag is cleared after one forced export.
 */
package com.uc.browser.recover;

import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils;

final class BackupTask implements Runnable {
    final BackupManager manager;

    BackupTask(BackupManager backupManager) {
        this.manager = backupManager;
    }

    @Override
    public final void run() {
        // The root is created first because later steps write beneath it.
        BackupManager.ensureDir(this.manager.getBackupRoot());
        boolean flag = SettingFlags.getFlag("1F0927041F462CF0BB76F8E32E294332");
        if (flag || SystemUtil.isBackupAllowed(this.manager.context)) {
            BookmarkManager.getInstance().queueExport(this.manager.getBackupRoot() + "/" + BackupManager.bookmarkDbFile, new BookmarkSyncTask(this.manager));
            String str = this.manager.getBackupRoot() + "/" + BackupManager.bookmarkFile;
            // The export text is read here and passed as a string to the posted writer.
            String exportData = BookmarkModel.getExportBookmarkData();
            TaskScheduler.post(0, new BookmarkWriteRunnable(this.manager, str, exportData));
            if (flag) {
                SettingFlags.setFlag("1F0927041F462CF0BB76F8E32E294332", false);
            }
        }
        TaskScheduler.post(0, new HomepageBackupRunnable(this.manager));
        String videoDir = this.manager.getVideoDir();
        BackupManager.ensureDir(videoDir);
        // Video data is backed up only when the directory path is non-empty.
        if (!StringUtils.isEmpty(videoDir)) {
            DownloadManager.backupData(videoDir);
        }
    }
}
