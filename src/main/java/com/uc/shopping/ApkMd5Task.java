/*
 * Hashes a downloaded APK with MD5 and stores the hex digest in the ali_download_apk_md5 setting.
 * AlipayDownloadEventListener posts this task after renaming a finished wallet download.
 */
package com.uc.shopping;

import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.download.DownloadTaskData;

final class ApkMd5Task implements Runnable {
    final AlipayDownloadWatcher owner;
    final DownloadTaskData task;

    ApkMd5Task(AlipayDownloadWatcher alipayDownloadWatcher, DownloadTaskData downloadTaskData) {
        this.owner = alipayDownloadWatcher;
        this.task = downloadTaskData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.task.getString("download_taskpath") + this.task.getString("download_taskname");
        AlipayPackageUtil.getInstance();
        String computeFileMd5 = AlipayPackageUtil.computeFileMd5(str);
        // A null or empty hash, such as from an unreadable file, leaves any earlier stored value
        // in place.
        if (TextUtils.isEmpty(computeFileMd5)) {
            return;
        }
        SettingFlags.setStringValue("ali_download_apk_md5", computeFileMd5);
    }
}
