/*
 * Posted task that unregisters from C2DM or GCM when the device is supported and registered. It
 * leaves the state unchanged in that case and otherwise returns to IDLE at once. Exceptions are
 * only reported.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.util.assistant.ErrorReporter;

final class GcmUnregisterCallback implements PushCallback {
    final FacebookPushManager owner;

    GcmUnregisterCallback(FacebookPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Context context) {
        if (FacebookPushManager.isGcmSupported(context) && FacebookPushManager.isGcmRegistered(context)) {
            try {
                if (FacebookPushManager.isLegacyDevice()) {
                    C2DMessaging.unregister(context);
                } else {
                    GCMRegistrar.unregister(context);
                }
            } catch (Exception e) {
                ErrorReporter.reportException();
            }

        } else {
            this.owner.setState(PushState.IDLE, context, null);
        }
    }

}
