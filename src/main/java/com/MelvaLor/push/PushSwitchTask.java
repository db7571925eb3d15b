/*
 * Applies remote push parameters. A switch value of "0" unregisters the device from push if it is
 * registered, and nothing else runs. Otherwise it refreshes the traffic limit and rolls the daily
 * counters. Only while today's traffic is within the limit does it refresh the fatigue limit and
 * register with the stored app key and secret. Each changed limit is persisted through saveData.
 */
package com.MelvaLor.push;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.UcParams;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.UcwebRegister;

final class PushSwitchTask implements Runnable {
    final UcwebPushManager manager;

    PushSwitchTask(UcwebPushManager ucwebPushManager) {
        this.manager = ucwebPushManager;
    }

    @Override
    public final void run() {
        if ("0".equals(UcParams.getParam("push_switch_key"))) {
            if (UcwebRegister.isRegistered(AppContext.context)) {
                UcwebRegister.unregister(AppContext.context);
                return;
            }
            return;
        }
        PushTrafficManager instance = PushTrafficManager.getInstance();
        String param = UcParams.getParam("push_flow_limit");
        try {
            int i = Integer.parseInt(param);
            // A negative or unchanged limit is ignored, so saveData runs only on a real change; a
            // missing or non-numeric value throws into the catch and keeps the old limit.
            if (i >= 0 && i != instance.trafficLimit) {
                instance.trafficLimit = i;
                instance.saveData();
            }
        } catch (Exception e) {
            ErrorReporter.report();
            new StringBuilder("解析流量限制有问题 ").append(e.toString());
        }
        instance = PushTrafficManager.getInstance();
        // The day check runs before the limit test, so traffic counted on an earlier day is reset
        // to zero and cannot block registration.
        instance.checkNewDay();
        if (!instance.isOverLimit(instance.traffic)) {
            instance = PushTrafficManager.getInstance();
            // The parser is given 2 as its fallback value; saveData runs only when the result
            // differs from the stored fatigue limit.
            int fatigueLimit = StringUtils2.parseInt(UcParams.getParam("push_fatigue_limit"), 2);
            if (fatigueLimit != instance.fatigueLimit) {
                instance.fatigueLimit = fatigueLimit;
                instance.saveData();
            }
            String appKey = PushMessageStore.getAppKey();
            param = PushMessageStore.getAppSecret();
            String brandAccount = PushMessageStore.getBrandAccount();
            new StringBuilder("appkey ").append(appKey).append(" appsecret ").append(param);
            // Registration needs both key and secret to be non-empty. The flag is cleared only
            // when not yet registered, and PushTagTask reads that flag to decide whether the user
            // must be bound. register is called even when already registered.
            if (!StringUtils2.isEmpty(appKey) && !StringUtils2.isEmpty(param)) {
                if (!UcwebRegister.isRegistered(AppContext.context)) {
                    SettingFlags.setFlag("fccbd7e9f979aaee181abe64a78727ce", false);
                }
                UcwebRegister.register(AppContext.context, appKey, param, brandAccount);
            }
        }
    }
}
