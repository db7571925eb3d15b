/*
 * Routes each push broadcast to the C2DM or the GCM library receiver, depending on whether the
 * device is legacy. It first points that library at this package's matching handler class.
 */
package com.MelvaLor.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBroadcastReceiver;
import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMBroadcastReceiverAdapter extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (FacebookPushManager.isLegacyDevice()) {
            C2DMBroadcastReceiver.setReceiverClassName(C2DMReceiver.class.getName());
            new C2DMBroadcastReceiver().onReceive(context, intent);
        } else {
            GCMBroadcastReceiver.setReceiverClassName(GCMIntentService.class.getName());
            new GCMBroadcastReceiver().onReceive(context, intent);
        }
        // A result code of -1 (Activity.RESULT_OK) reports success to an ordered broadcast, with
        // no data or extras.
        setResult(-1, null, null);
    }
}
