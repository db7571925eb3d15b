/*
 * Installs a finished download once its task data reports the same URI that this callback was
 * given. The APK path is built from the task's directory and file name.
 */
package com.uc.shopping;

import android.text.TextUtils;

import com.uc.browser.download.DownloadTaskData;
import com.uc.util.system.SystemUtil;

final class AlipayDownloadCallback implements DownloadTaskCallback {
    final AlipayInstallService service;
    public String url;

    private AlipayDownloadCallback(AlipayInstallService alipayInstallService) {
        this.service = alipayInstallService;
        this.url = null;
    }

    /**
     * The byte argument is ignored; this overload only reaches the private constructor.
     */
    AlipayDownloadCallback(AlipayInstallService alipayInstallService, byte b) {
        this(alipayInstallService);
    }

    @Override // com.uc.shopping.DownloadTaskCallback
    public final void onTaskReady(DownloadTaskData downloadTaskData) {
        // Null data, an empty task URI or a URI different from url all return without installing.
        // url is null until the caller sets it.
        if (downloadTaskData == null || TextUtils.isEmpty(downloadTaskData.getString("download_taskuri")) || !downloadTaskData.getString("download_taskuri").equals(this.url)) {
            return;
        }
        // Path and name are concatenated with nothing added between them.
        SystemUtil.installApk(downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname"));
    }
}
