/*
 * Handles the buttons of the restore-from-backup dialog. On Yes with a backup present, it shows a
 * progress dialog and imports bookmarks. It then copies and unzips the homepage archive into a
 * working folder, imports navigation data from it, deletes the folder, and restores video data if
 * a video directory exists. Once at least three seconds have passed, it closes the progress dialog
 * and shows a result toast. On Yes without a backup, it only shows a message; both Yes and No
 * dismiss the dialog and record a stats event.
 */
package com.uc.browser.recover;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.file.ZipUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.stat.wa.WaStat;
import com.uc.upload.EventRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class RecoverDialogListener implements OnDialogKeyCodeFilter
{
    final BackupManager owner;
    
    public RecoverDialogListener(final BackupManager owner) {
        this.owner = owner;
    }
    
    /**
     * Always returns false. The dialog is dismissed before any work, and every Yes records
     * knrcv_02, whether or not a backup exists.
     */
    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (AbstractDialog.ID_BUTTON_YES == n) {
            abstractDialog.dismiss();
            final BackupManager owner = this.owner;
            if (owner.hasBackup()) {
                // Compared with endTime below to keep the progress dialog up for at least
                // 3000 ms.
                owner.startTime = System.currentTimeMillis();
                final Context context = owner.context;
                final Resources resources = context.getResources();
                final int n2 = (int)resources.getDimension(R.dimen.dialog_content_left_padding);
                final int n3 = (int)resources.getDimension(R.dimen.dialog_content_right_padding);
                final int n4 = (int)resources.getDimension(R.dimen.dialog_big_icon_margin_top);
                final int n5 = (int)resources.getDimension(R.dimen.dialog_big_icon_margin_top);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(n2, n4, n3, n5);
                owner.dialog = ContentDialog.create(context);
                final ContentDialog dialog = owner.dialog;
                ThemeManager.getInstance().getThemeResources();
                dialog.addMessageRow("checking_upgrade_icon.png", ThemeResources.getString(1999), layoutParams);
                owner.dialog.window.setOnKeyListener(new BackKeyListener(owner));
                owner.dialog.show();
                String s = owner.getBackupRoot() + "/" + BackupManager.bookmarkDbFile;
                DataImporter dataImporter;
                // The bookmark database file takes priority; the plain bookmark file is imported
                // only when the database file is absent.
                if (FileUtil.exists(s)) {
                    dataImporter = ImporterFactory.create("bookmarkDataBase");
                }
                else {
                    s = owner.getBackupRoot() + "/" + BackupManager.bookmarkFile;
                    dataImporter = ImporterFactory.create("bookmark");
                }
                dataImporter.importData(s);
                final String zipPath = owner.getZipPath();
                final String backupDataDir = owner.getUcDataDir() + BackupManager.backupDir;
                final String zipCopyPath = backupDataDir + "/" + BackupManager.homepageZip;
                final File file = new File(zipPath);
                final File file2 = new File(zipCopyPath);
                // A failed copy is reported and the steps continue, so unzip and the navigation
                // import then work with whatever is in the folder.
                try {
                    FileUtil.copyFile(file, file2);
                }
                catch (FileNotFoundException ex) {
                    ErrorReporter.report();
                }
                catch (IOException ex2) {
                    ErrorReporter.report();
                }
                try {
                    // Extracts into the folder that holds the copied zip, which is backupDataDir,
                    // so the navigation import reads the extracted files.
                    ZipUtil.unzip(zipCopyPath, file2.getParent());
                }
                catch (Throwable t) {
                    ErrorReporter.report();
                }
                ImporterFactory.create("navigation").importData(backupDataDir);
                // The working folder is removed after the import, together with the zip copy in
                // it.
                FileUtil.deletePath(backupDataDir);
                final String videoDir = owner.getVideoDir();
                // Video data is restored only when the video directory path is non-empty; stats
                // events are recorded before and after the restore.
                if (!StringUtils2.isEmpty(videoDir)) {
                    PlayerStatsReporter.reportVideoEvent("ac_recover");
                    DownloadManager.restoreData(videoDir);
                    final EventRecord event = StatEventFactory.createEvent("ac_recover");
                    WaStat.getInstance().recordEventEnd(event);
                }
                owner.endTime = System.currentTimeMillis();
                final long elapsed = owner.endTime - owner.startTime;
                // Example: an elapsed time of 3500 ms closes at once, and 1200 ms waits 1800 ms
                // more. Exactly 3000 ms takes the delayed path with a zero delay.
                if (elapsed > 3000L) {
                    // With a null dialog, no toast is shown either.
                    if (owner.dialog != null) {
                        owner.dialog.close();
                        ThemeManager.getInstance().getThemeResources();
                        final String message = ThemeResources.getString(1741);
                        ToastManager.getInstance().showToast((byte)0, message, 1);
                    }
                }
                else {
                    // keep the progress dialog visible for at least three seconds
                    new NamedHandler(owner.getClass().getName() + "187").postDelayed(new ShowResultRunnable(owner), 3000L - elapsed);
                }
            }
            else {
                // Without a backup, only a toast and a stats event follow; no progress dialog is
                // shown.
                ThemeManager.getInstance().getThemeResources();
                final String message = ThemeResources.getString(2000);
                ToastManager.getInstance().showToast((byte)0, message, 1);
                StatsModel.addCustomStats("knrcv_04");
            }
            StatsModel.addCustomStats("knrcv_02");
        }
        else if (AbstractDialog.ID_BUTTON_NO == n) {
            abstractDialog.dismiss();
            StatsModel.addCustomStats("knrcv_03");
        }
        return false;
    }
}
