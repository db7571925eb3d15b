/* Stand-in for the Google Cloud Messaging client (com.google.android.gcm), which no registry serves:
 * only the members com.MelvaLor.facebook calls. There is no push server here, so a registration
 * asked for is sent to the device's services and is never answered on this machine. */
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Registers the app with the device's push services and keeps the id they send back. */
public final class GCMRegistrar {
    static final String GSF_PACKAGE = "com.google.android.gsf";
    static final String PREFS = "com.google.android.gcm";
    static final String REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Throws when the device has no push services to register with. */
    public static void checkDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GSF_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package " + GSF_PACKAGE);
        }
    }

    /** Throws when the app does not ask for the permission to receive push messages. */
    public static void checkManifest(Context context) {
        String needed = "com.google.android.c2dm.permission.RECEIVE";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (needed.equals(permission)) {
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the failure below
        }
        throw new IllegalStateException("Application does not request permission " + needed);
    }

    public static void register(Context context, String... senderIds) {
        StringBuilder senders = new StringBuilder();
        for (String id : senderIds) {
            senders.append(senders.length() == 0 ? "" : ",").append(id);
        }
        Intent intent = request(context, "com.google.android.c2dm.intent.REGISTER");
        intent.putExtra("sender", senders.toString());
        context.startService(intent);
    }

    public static void unregister(Context context) {
        context.startService(request(context, "com.google.android.c2dm.intent.UNREGISTER"));
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(REG_ID, "");
    }

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }

    static void setRegistrationId(Context context, String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(REG_ID, regId).commit();
    }

    private static Intent request(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(GSF_PACKAGE);
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return intent;
    }
}
