/*
 * Classifies a changed package off the broadcast thread and hands the result to the receiver's
 * handler. A package that resolves the addon service component gets type 2. A package that instead
 * passes isPluginPackage gets type 3, and any other package gets -1. The result goes into an
 * AddonPackageInfo sent as message 1, with arg1 taken from the broadcast action.
 */
package com.uc.addon.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

/**
 * Classifies the changed package off the main thread and posts the
 * result to the receiver's handler.
 */
final class ReceiveTask implements Runnable {
    final PackageChangeReceiver receiver;
    final Context context;
    final Intent intent;

    ReceiveTask(PackageChangeReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context  = context;
        this.intent   = intent;
    }

    @Override
    public final void run() {
        PackageChangeReceiver self = receiver;
        Context ctx = context;
        Intent  i   = intent;

        int type = -1;
        String action = i.getAction();
        // Package broadcasts carry a package: URI whose scheme-specific part is the package name.
        String pkgName = i.getData().getSchemeSpecificPart();

        if (pkgName != null) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction("com.uc.browser.action.Addon");
                intent2.setComponent(new ComponentName(pkgName,
                        "com.uc.addon.sdk.remote.AddonService"));

                boolean isAddon = false;
                PackageManager pm = ctx.getPackageManager();
                if (pm != null && pm.resolveService(intent2, 0) != null) {
                    isAddon = true;
                }

                if (isAddon) {
                    type = 2;
                } else if (PackageChangeReceiver.isPluginPackage(ctx, pkgName)) {
                    type = 3;
                }
            } catch (Throwable ignored) {
                // Any failure while querying the package manager drops the broadcast without
                // notifying the listener.
                return;
            }

            AddonPackageInfo addonPackageInfo = new AddonPackageInfo();
            addonPackageInfo.type        = type;
            addonPackageInfo.packageName = pkgName;

            Message msg = self.handler.obtainMessage(1);
            msg.obj = addonPackageInfo;

            if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                // An added package that is neither addon nor plugin is ignored, but removals and
                // replacements are sent even with type -1, which is what an uninstalled package
                // resolves to.
                if (type == -1) return;
                msg.arg1 = 1;
            } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                msg.arg1 = 2;
            } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                msg.arg1 = 3;
            }

            // Any other action leaves arg1 at 0, which PackageHandler ignores.
            msg.sendToTarget();
        }
    }
}
