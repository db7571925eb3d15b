/* Stand-in for the Google Cloud Messaging client (com.google.android.gcm), which no registry serves:
 * only the members com.MelvaLor.facebook calls. There is no push server here, so a registration
 * asked for is sent to the device's services and is never answered on this machine. */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the push services' broadcasts to the app's intent service, named by setReceiverClassName. */
public class GCMBroadcastReceiver extends BroadcastReceiver {
    private static String receiverClassName;

    public static void setReceiverClassName(String className) {
        receiverClassName = className;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (receiverClassName != null) {
            intent.setClassName(context, receiverClassName);
            context.startService(intent);
        }
    }
}
