/*
 * Unless the app runs in the background with the switch from isCdOffNetSwitchOpen on, fires the
 * service event and posts the deferred init task. The host's mClosingFlag then guards the offline
 * stats task, so it is posted to the background only while the flag is still false.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingModel;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.SystemHelper;

final class StartupTask implements Runnable {
    final WebWindowPageClient owner;

    StartupTask(WebWindowPageClient webWindowPageClient) {
        owner = webWindowPageClient;
    }

    @Override
    public final void run() {
        WebWindowHost webwindowcontroller = owner.controller;
        if (!SystemHelper.isRunningInBackground() || !SettingModel.isCdOffNetSwitchOpen()) {
            ServiceModel.doEventAfterFinishLoading();
            DeferredInitTask deferredinittask = new DeferredInitTask(webwindowcontroller);
            TaskScheduler.post(0, deferredinittask);
        }
        if (!webwindowcontroller.mClosingFlag) {
            webwindowcontroller.mClosingFlag = true;
            OfflineStatsTask offlinestatstask = new OfflineStatsTask(webwindowcontroller);
            TaskScheduler.postInBackground(offlinestatstask);
        }
    }
}
