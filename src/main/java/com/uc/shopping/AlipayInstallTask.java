/*
 * Starts or resumes the download for the URL extra and links AlipayDownloadWatcher to it so the
 * finished file gets installed. It first asks the download layer synchronously whether a task
 * exists for that URL, then branches on the task's state. With no task it starts a background
 * download. State 1005 installs at once, and state 1004 sends message 1202 for the task. Any other
 * state sends 1205 for the old task and then requests the download again.
 */
package com.uc.shopping;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.uc.browser.BrowserController;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadState;
import com.uc.browser.download.DownloadTaskData;
import com.uc.framework.NotificationCenter;
import com.uc.uidl.bridge.MessagePackerController;

final class AlipayInstallTask implements Runnable {
    final AlipayInstallService service;
    public Intent intent;

    private AlipayInstallTask(AlipayInstallService alipayInstallService) {
        this.service = alipayInstallService;
        this.intent = null;
    }

    /**
     * The byte argument is ignored; this overload only reaches the private constructor.
     */
    AlipayInstallTask(AlipayInstallService alipayInstallService, byte b) {
        this(alipayInstallService);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing until onStartCommand has set intent.
        if (this.intent == null) {
            return;
        }
        if (!BrowserController.isReady()) {
            // While the browser is not ready, the task posts itself again in two seconds instead
            // of going on.
            this.service.scheduleTimeout();
            return;
        }
        String stringExtra = this.intent.getStringExtra("URL");
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        AlipayDownloadCallback alipayDownloadCallback = new AlipayDownloadCallback(this.service, (byte) 0);
        // The callback will install only task data whose download_taskuri equals this URL.
        alipayDownloadCallback.url = stringExtra;
        AlipayDownloadWatcher alipayDownloadWatcher = AlipayDownloadWatcher.getInstance();
        Message obtain = Message.obtain();
        obtain.what = 1204;
        obtain.obj = stringExtra;
        // Message 1204 carrying the URL returns the existing task's data, or null when there is
        // none.
        DownloadTaskData downloadTaskData = (DownloadTaskData) MessagePackerController.getInstance().sendMessageSync(obtain);
        if (downloadTaskData == null) {
            // The callback is set and the watcher registered before the request is sent, so change
            // notifications for the new task reach the callback.
            alipayDownloadWatcher.callback = alipayDownloadCallback;
            NotificationCenter.getInstance().register(alipayDownloadWatcher, NotificationCenter.DOWNLOAD_TASK_CHANGED);
            DownloadRequestInfo downloadRequestInfo = new DownloadRequestInfo(stringExtra);
            downloadRequestInfo.priority = DownloadState.BACKGROUND;
            Message obtain2 = new Message();
            obtain2.what = 1173;
            obtain2.obj = downloadRequestInfo;
            MessagePackerController.getInstance().sendMessage(obtain2);
        } else if (downloadTaskData.getInt("download_state") == 1005) {
            // The callback is called directly with the found data, so installation does not wait
            // for any notification.
            alipayDownloadCallback.onTaskReady(downloadTaskData);
        } else if (downloadTaskData.getInt("download_state") == 1004) {
            alipayDownloadWatcher.callback = alipayDownloadCallback;
            NotificationCenter.getInstance().register(alipayDownloadWatcher, NotificationCenter.DOWNLOAD_TASK_CHANGED);
            Message obtain3 = new Message();
            obtain3.what = 1202;
            obtain3.arg1 = downloadTaskData.getInt("download_taskid");
            MessagePackerController.getInstance().sendMessage(obtain3);
        } else {
            // The existing task is sent message 1205 with arg2 set to 1. The download is then
            // requested anew, exactly as in the no-task branch.
            Message obtain4 = new Message();
            obtain4.what = 1205;
            obtain4.arg1 = downloadTaskData.getInt("download_taskid");
            obtain4.arg2 = 1;
            MessagePackerController.getInstance().sendMessage(obtain4);
            alipayDownloadWatcher.callback = alipayDownloadCallback;
            NotificationCenter.getInstance().register(alipayDownloadWatcher, NotificationCenter.DOWNLOAD_TASK_CHANGED);
            DownloadRequestInfo downloadRequestInfo2 = new DownloadRequestInfo(stringExtra);
            downloadRequestInfo2.priority = DownloadState.BACKGROUND;
            Message obtain5 = new Message();
            obtain5.what = 1173;
            obtain5.obj = downloadRequestInfo2;
            MessagePackerController.getInstance().sendMessage(obtain5);
        }
    }
}
