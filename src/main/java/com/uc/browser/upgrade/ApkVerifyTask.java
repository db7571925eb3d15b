/*
 * Checks the upgrade APK stored at the manager's path on a background thread, then decides on the
 * main thread whether to delete it. doInBackground reads the archive's PackageInfo through
 * readApkInfo, which also stores the path in apkPath for onPostExecute to use. An APK whose
 * version code is below the running app's is removed. An unreadable one is kept only if it is the
 * file of the first finished type-4 download task. Whatever happens to the file, the manager's
 * installDownloadedApk is then called unless a download has started.
 */
package com.uc.browser.upgrade;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.MelvaLor.app.util.AppVersion;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.StoragePathHelper;

import java.io.File;
import java.util.List;

final class ApkVerifyTask extends AsyncTask {
    private String apkPath;
    final ApkUpgradeManager manager;

    ApkVerifyTask(ApkUpgradeManager installationManager, byte b) {
        this(installationManager);
    }

    private ApkVerifyTask(ApkUpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return readApkInfo((String[]) objArr);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        PackageInfo packageInfo = (PackageInfo) obj;
        if (this.apkPath != null) {
            String str = this.apkPath;
            File file = new File(str);
            if (file.exists()) {
                if (packageInfo != null) {
                    // Equal version codes count as not older, so a same-version APK is kept; for
                    // example, running 120 with an APK of 119 deletes the file.
                    boolean apkNotOlder = AppVersion.getVersionCode() <= packageInfo.versionCode;
                    if (!apkNotOlder) {
                        StringBuilder stringBuilder = new StringBuilder("delete installed upgrade apk because apk version is lower then current version--> ");
                        stringBuilder.append(StoragePathHelper.getSavePath());
                        file.delete();
                    }
                } else {
                    boolean shouldDelete;
                    // A null PackageInfo here means the file exists but could not be parsed. The
                    // file survives only if its path equals the first finished type-4 task's path
                    // plus name, compared ignoring case.
                    List finishedTasksByType = DownloadTaskCenter.getInstance().getFinishedTasksByType(4);
                    if (finishedTasksByType == null || finishedTasksByType.size() <= 0) {
                        shouldDelete = true;
                    } else {
                        DownloadTaskData downloadTaskData = (DownloadTaskData) finishedTasksByType.get(0);
                        shouldDelete = !str.equalsIgnoreCase(new StringBuilder().append(downloadTaskData.getString("download_taskpath")).append(downloadTaskData.getString("download_taskname")).toString());
                        if (shouldDelete) {
                            // When the paths differ, the task record is deleted as well as the
                            // file.
                            ApkUpgradeManager.deleteDownloadTask(downloadTaskData);
                        }
                    }
                    if (shouldDelete) {
                        StringBuilder stringBuilder2 = new StringBuilder("delete installed upgrade apk --> ");
                        stringBuilder2.append(StoragePathHelper.getSavePath());
                        file.delete();
                    }
                }
            }
        }
        // Runs on every outcome, including when apkPath is null or the file is missing.
        if (!this.manager.downloadStarted) {
            this.manager.installDownloadedApk();
        }
    }

    private PackageInfo readApkInfo(String... strArr) {
        PackageInfo packageInfo = null;
        try {
            // Stored before the existence check, so onPostExecute sees the path even when the file
            // is absent or parsing throws.
            this.apkPath = strArr[0];
            File file = new File(this.apkPath);
            if (file.exists()) {
                // Flag 0 requests only the basic package fields, which include versionCode.
                packageInfo = this.manager.context.getPackageManager().getPackageArchiveInfo(this.apkPath, 0);
            }
        } catch (Exception e) {
            // Any failure leaves the result null, which onPostExecute treats as an unreadable APK.
            ErrorReporter.report();
        }
        return packageInfo;
    }
}
