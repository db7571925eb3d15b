/*
 * Wires up push handling. It sets the UsData manager as the business listener, registers the push
 * receiver once, and stores the device id if push registration has happened. It then posts the
 * sync task and reports business data and registration.
 */
package com.uc.browser;

import android.os.Process;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.push.UcwebPushManager;
import com.uc.param.sync.UsDataManager;
import com.uc.settings.SensitiveSettingWriter;
import com.uc.util.assistant.TaskScheduler;
import com.ucweb.message.UcwebRegister;

final class PushRegistrationTask implements Runnable {
    final BrowserController controller;

    PushRegistrationTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        UcwebPushManager instance = UcwebPushManager.getInstance();
        instance.businessListener = UsDataManager.getInstance();
        UcwebPushManager instance2 = UcwebPushManager.getInstance();
        // The registered flag keeps the receiver from being registered twice when this task runs
        // again.
        if (!instance2.registered) {
            instance2.intentFilter.addAction("com.MelvaLor.taobao.push");
            instance2.intentFilter.addAction("com.MelvaLor.taobao.push.registered");
            // The push service of this app sends these; from API 33 the receiver says it is not
            // exported.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                AppContext.context.registerReceiver(instance2, instance2.intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContext.context.registerReceiver(instance2, instance2.intentFilter);
            }
            instance2.registered = true;
        }
        new StringBuilder("registPush, showpid=").append(Process.myPid());
        if (UcwebRegister.isRegistered(AppContext.context)) {
            // A registration id is saved only when already registered. Otherwise a "pushregc" stat
            // is counted.
            SensitiveSettingWriter.saveKeyValue("device_id", UcwebRegister.getRegistrationId(AppContext.context));
        } else {
            StatsModel.addCustomStats("pushregc");
        }
        // Posted with delay 0, so the sync runs on the scheduler rather than inline.
        TaskScheduler.post(0, instance2.syncTask);
        instance2.reportBusinessData();
        UcwebPushManager.getInstance().reportRegistration();
    }
}
