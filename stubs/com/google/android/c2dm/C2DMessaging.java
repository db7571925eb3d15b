/* Stand-in for the Android Cloud to Device Messaging client (com.google.android.c2dm), which no registry serves:
 * only the members com.MelvaLor.facebook calls. There is no push server here, so a registration
 * asked for is sent to the device's services and is never answered on this machine. */
package com.google.android.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Registers the app with the device's push services and keeps the id they send back. */
public final class C2DMessaging {
    static final String PREFS = "com.google.android.c2dm";
    static final String REG_ID = "dm_registration";

    private C2DMessaging() {
    }

    public static void register(Context context, String senderId) {
        Intent intent = request(context, "com.google.android.c2dm.intent.REGISTER");
        intent.putExtra("sender", senderId);
        context.startService(intent);
    }

    public static void unregister(Context context) {
        context.startService(request(context, "com.google.android.c2dm.intent.UNREGISTER"));
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(REG_ID, "");
    }

    static void setRegistrationId(Context context, String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(REG_ID, regId).commit();
    }

    private static Intent request(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage("com.google.android.gsf");
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return intent;
    }
}
