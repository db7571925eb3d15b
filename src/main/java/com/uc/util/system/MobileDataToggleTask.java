/*
 * Runnable that turns mobile data on or off. Below API 20 it sets the state directly, by
 * reflection on the connectivity service. From API 20 it only opens the wireless settings screen,
 * so the requested state is left to the user.
 */
package com.uc.util.system;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.uc.util.assistant.ErrorReporter;

final class MobileDataToggleTask implements Runnable {
    final Context context;
    final boolean enabled;

    MobileDataToggleTask(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        try {
            if (Build.VERSION.SDK_INT < 20) {
                // setMobileDataEnabled is hidden from the SDK, so it is reached by reflection.
                com.uc.util.reflect.ReflectUtil.invokeMethod((ConnectivityManager) this.context.getSystemService("connectivity"),
                        "setMobileDataEnabled", new Class[] { boolean.class }, new Object[] { Boolean.valueOf(enabled) });
                return;
            }
            this.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        } catch (Throwable th) {
            // Any throwable, from reflection or from starting the activity, is reported and
            // swallowed, so run() never throws.
            ErrorReporter.report();
        }
    }
}
