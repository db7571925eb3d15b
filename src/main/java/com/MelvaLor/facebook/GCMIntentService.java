/*
 * Handles GCM library callbacks by passing each one to the FacebookPushManager singleton, in the
 * same way as the C2DM receiver. Messages go to onPushReceived, registration to onLogin, errors to
 * onLogout and unregistration to onRefresh.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
    public GCMIntentService() {
        // The sender ID is fixed here; unlike the C2DM receiver, there is no constructor that
        // takes one.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onError(Context context, String errorId) {
        FacebookPushManager.getInstance().onLogout(context);
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onMessage(Context context, Intent intent) {
        FacebookPushManager.getInstance().onPushReceived(context, intent);
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onRegistered(Context context, String registrationId) {
        FacebookPushManager.getInstance().onLogin(context);
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onUnregistered(Context context, String registrationId) {
        // The registration ID is not passed on; the manager receives only the context.
        FacebookPushManager.getInstance().onRefresh(context);
    }
}
