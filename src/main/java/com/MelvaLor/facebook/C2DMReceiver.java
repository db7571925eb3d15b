/*
 * Bridges legacy C2DM callbacks to the FacebookPushManager singleton, forwarding each event with
 * its context to one manager method; only incoming messages pass their intent on.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReceiver extends C2DMBaseReceiver {
    public C2DMReceiver() {
        // The no-argument constructor uses a fixed sender ID; the other constructor lets the
        // caller supply one.
        super("YOUR_GCM_SENDER_ID");
    }

    public C2DMReceiver(String senderId) {
        super(senderId);
    }

    @Override // com.google.android.c2dm.C2DMBaseReceiver
    protected void onMessage(Context context, Intent intent) {
        FacebookPushManager.getInstance().onPushReceived(context, intent);
    }

    @Override // com.google.android.c2dm.C2DMBaseReceiver
    public void onError(Context context, String errorId) {
        // A registration error is handled as a logout, and the error ID is dropped.
        FacebookPushManager.getInstance().onLogout(context);
    }

    @Override // com.google.android.c2dm.C2DMBaseReceiver
    public void onRegistered(Context context, String registrationId) {
        FacebookPushManager.getInstance().onLogin(context);
    }

    @Override // com.google.android.c2dm.C2DMBaseReceiver
    public void onUnregistered(Context context) {
        // Unregistration maps to a refresh, not a logout.
        FacebookPushManager.getInstance().onRefresh(context);
    }
}
