/*
 * Posted task that starts C2DM or GCM registration when the device supports push and is not yet
 * registered. It clears send_gt, so the new token is uploaded to Graph again. The state is left as
 * it is here; in every other case the state returns to IDLE at once.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.util.assistant.ErrorReporter;

final class GcmRegisterCallback implements PushCallback {
    final FacebookPushManager owner;

    GcmRegisterCallback(FacebookPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Context context) {
        // Registration errors are only reported; the state is not reset in that case.
        if (FacebookPushManager.isGcmSupported(context) && FacebookPushManager.isGcmRegistered(context) == false) {
            owner.settings.putBoolean("send_gt", false);

            try {
                if (FacebookPushManager.isLegacyDevice()) {
                    C2DMessaging.register(context, "YOUR_GCM_SENDER_ID");
                } else {
                    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
                }
            } catch (Exception e) {
                ErrorReporter.reportException();
            }

        } else {
            this.owner.setState(PushState.IDLE, context, null);
        }
    }

}
