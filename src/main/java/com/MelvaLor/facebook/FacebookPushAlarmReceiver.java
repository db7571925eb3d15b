/*
 * Runs push upkeep when an alarm fires, but only on devices with GCM support. An unregistered
 * device registers if the notification setting is on. A registered one either stays active or has
 * the unregister callback run. The daily alarm is then rescheduled.
 */
package com.MelvaLor.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FacebookPushAlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        FacebookPushManager pushMgr = FacebookPushManager.getInstance();
        if (FacebookPushManager.isGcmSupported(context)) {
            if (!FacebookPushManager.isGcmRegistered(context)) {
                if (pushMgr.getBooleanSetting("fb_noti_on")) {
                    pushMgr.registerPush(context);
                }
            } else if (pushMgr.isNotificationEnabled() && !com.uc.util.text.StringUtils.isEmpty(pushMgr.getUserId())) {
                pushMgr.setState(PushState.ACTIVE, context, new GcmUnregisterCallback(pushMgr));
            } else {
                FacebookPushManager.invokeCallback(new GcmUnregisterCallback(pushMgr), context);
            }
        }
        // A null intent skips rescheduling, so the checks run once without arming another alarm.
        if (intent != null) {
            FacebookPushManager.scheduleDailyAlarm(context);
        }
    }
}
