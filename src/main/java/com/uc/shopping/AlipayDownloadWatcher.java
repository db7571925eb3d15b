/*
 * Process-wide singleton that links download notifications to one pending DownloadTaskCallback and
 * removes the wallet download on a browser state change. AlipayInstallTask sets callback and
 * registers this object for DOWNLOAD_TASK_CHANGED. Every change then goes to that callback, which
 * checks whether the task is its own. getInstallUrl supplies the address used here and in
 * AlipayPackageUtil.
 */
package com.uc.shopping;

import android.text.TextUtils;

import com.uc.browser.UcParams;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;

public final class AlipayDownloadWatcher implements NotifyListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AlipayDownloadWatcher instance = null;
    private static long maxApkSize = 104857600L;
    /**
     * Only one callback is held at a time; each new assignment replaces the earlier one.
     */
    DownloadTaskCallback callback = null;
    private TaskListener listener = new AlipayDownloadEventListener(this);

    private AlipayDownloadWatcher() {
    }

    public static AlipayDownloadWatcher getInstance() {
        if (instance == null) {
            instance = new AlipayDownloadWatcher();
        }
        return instance;
    }

    public static String getInstallUrl() {
        // A non-empty alipay_addr1 parameter overrides the built-in address. A missing or empty
        // one falls back to it.
        String param = UcParams.getParam("alipay_addr1");
        return TextUtils.isEmpty(param) ? "http://tfs.alipayobjects.com/L1/71/100/quietdownload/alipay_wallet_8.3.0.092601.apk" : param;
    }

    @Override // com.uc.framework.NotifyListener
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.DOWNLOAD_TASK_CHANGED) {
            if (notifyEvent.data instanceof DownloadTaskData) {
                DownloadTaskData downloadTaskData = (DownloadTaskData) notifyEvent.data;
                if (this.callback != null) {
                    this.callback.onTaskReady(downloadTaskData);
                }
            }
        } else if (notifyEvent.type == NotificationCenter.BROWSER_STATE_CHANGED) {
            // For this event the data must be a TaggedValue or null, or the cast throws.
            TaggedValue taggedValue = (TaggedValue) notifyEvent.data;
            // Drops an unfinished Alipay download when the value is missing or false
            if (taggedValue != null && taggedValue.type == 1 && (taggedValue.value == null ? true : !((Boolean) taggedValue.value).booleanValue())) {
                // The task is looked up by the install URL, so only a download from that address
                // is affected.
                DownloadTaskData taskByPath = DownloadTaskCenter.getInstance().getTaskByPath(getInstallUrl());
                // A missing task, or one in state 1004, is left alone.
                if (taskByPath == null || taskByPath.getInt("download_state") == 1004) {
                    return;
                }
                DownloadTaskCenter.getInstance();
                DownloadTaskManager.removeTask(taskByPath.getInt("download_taskid"));
            }
        }
    }
}
