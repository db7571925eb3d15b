/*
 * Mirrors activity-state broadcasts into the foreground flag in LaunchState. It acts only when the
 * intent carries both extras and its package name starts with this app's own package name.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 定义Activity状态通知接收者 */
final class ActivityStateReceiver extends BroadcastReceiver {
    final ReceiverRegistry owner;

    ActivityStateReceiver(ReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("ActivityState");
        String pkg = intent.getStringExtra("PackageName");
        // If either extra is missing, the flag is left unchanged. The prefix test also accepts
        // longer names, e.g. own package "a.b" matches "a.b.sub".
        if (state != null && pkg != null && pkg.startsWith(context.getPackageName())) {
            // Any state beginning with "active" sets foreground; every other value, e.g.
            // "inactive", sets background.
            if (state.startsWith("active")) {
                LaunchState.setActive(true);
            } else {
                LaunchState.setActive(false);
            }
        }
    }
}
