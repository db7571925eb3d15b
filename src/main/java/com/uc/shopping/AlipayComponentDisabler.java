/*
 * Enables a trigger component in this app's own package, but only when no installed activity can
 * handle the intent from AlipayPackageUtil.buildAlipayIntent.
 */
package com.uc.shopping;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class AlipayComponentDisabler implements Runnable {
    final Context context;
    final AlipayPackageUtil packageUtil;

    public AlipayComponentDisabler(AlipayPackageUtil alipayPackageUtil, Context context) {
        this.packageUtil = alipayPackageUtil;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PackageManager packageManager = this.context.getPackageManager();
        if (packageManager.queryIntentActivities(AlipayPackageUtil.buildAlipayIntent(), 0).size() == 0) {
            // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the
            // component is enabled without stopping the app.
            packageManager.setComponentEnabledSetting(new ComponentName(this.context.getPackageName(), "com.alipay.mobile.command.trigger.WebViewTrigger"), 1, 1);
        }
    }
}
