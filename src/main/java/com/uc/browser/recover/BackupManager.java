/*
 * Locates the backup area on external storage and compares files there with local copies. The
 * backup root is the external storage path, then backupDir, then the application package name;
 * getZipPath and getVideoDir build on that root, while getUcDataDir points into the app's private
 * data directory. hasBackup counts a backup as present only when the root is a directory with at
 * least one entry. isSameContent compares two trees by name and length rather than by bytes.
 */
package com.uc.browser.recover;

import android.content.Context;
import android.os.Environment;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils;
import com.uc.widget.dialog.ContentDialog;

import java.io.File;
import java.util.Arrays;

public final class BackupManager {
    static String backupDir = "/Backucup";
    static String bookmarkFile = "bookmark.aucf";
    static String bookmarkDbFile = "bookmark_bk.db";
    static String homepageDir = "homepage";
    static String homepageZip = "homepage.zip";
    private static String videoDir = "myvideo";
    private final int resultOk = 0;
    private final int resultFailed = -1;
    ContentDialog dialog = null;
    long startTime = 0;
    long endTime = 0;
    /**
     * The task receives this manager at construction, so it can reach the paths and fields here.
     */
    public Runnable backupTask = new BackupTask(this);
    public Context context;

    public BackupManager(Context context) {
        this.context = context;
    }

    public final boolean hasBackup() {
        File file = new File(getBackupRoot());
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when Environment reports no external storage directory.
     */
    final String getBackupRoot() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        return externalStorageDirectory != null ? externalStorageDirectory.getAbsolutePath() + backupDir + "/" + this.context.getApplicationContext().getPackageName() : null;
    }

    final String getUcDataDir() {
        return this.context.getApplicationInfo().dataDir + "/UCMobile";
    }

    final String getZipPath() {
        return getBackupRoot() + "/" + homepageZip;
    }

    /**
     * Unlike getZipPath, this checks for a null or empty root and returns null in that case.
     */
    final String getVideoDir() {
        String backupRoot = getBackupRoot();
        if (StringUtils.isEmpty(backupRoot)) {
            return null;
        }
        return backupRoot + File.separator + videoDir;
    }

    /**
     * The result of mkdirs is not checked, so this returns the same way whether the directory was
     * created, already existed, or could not be made.
     */
    static void ensureDir(String str) {
        new File(str).mkdirs();
    }

    /**
     * Recursive test. Names must match; two files match when their lengths are equal; two
     * directories match when they hold the same number of entries and each sorted pair matches.
     * For example, two files both named a.db of 4096 bytes count as the same even if their bytes
     * differ, and a file against a directory gives false.
     */
    final boolean isSameContent(File file, File file2) {
        if (file == null || file2 == null) {
            return false;
        }
        if (!file.getName().equals(file2.getName())) {
            return false;
        }
        if (file.isFile() && file2.isFile()) {
            if (file.length() == file2.length()) {
                return true;
            }
            return false;
        } else if (!file.isDirectory() || !file2.isDirectory()) {
            return false;
        } else {
            File[] listFiles = file.listFiles();
            File[] listFiles2 = file2.listFiles();
            if (listFiles == null || listFiles2 == null || listFiles.length != listFiles2.length) {
                return false;
            }
            try {
                // Sorting by File's natural path order lines the children up by name, so the
                // pairwise walk below compares entries with the same name.
                Arrays.sort(listFiles);
                Arrays.sort(listFiles2);
            } catch (Exception e) {
                ErrorReporter.report();
                return false;
            }
            for (int i = 0; i < listFiles.length; i++) {
                if (!isSameContent(listFiles[i], listFiles2[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
