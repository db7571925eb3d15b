/*
 * Runnable, posted to a WebView, that shows the alert when the core thread seems stuck. The
 * force-close button calls the watchdog's native crash routine; the wait button and cancelling
 * both schedule timeout message 101 again, 15 seconds later, on the stored handler.
 */
package com.MelvaLor.webkit;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class WatchdogDialog
    implements Runnable
{
    /**
     * The assertion status is read from WebCoreThreadWatchdog, so the main-thread check below runs
     * only when assertions are on for that class.
     */
    private static final boolean $assertionsOff = !WebCoreThreadWatchdog.class.desiredAssertionStatus();

    public WatchdogDialog(WebCoreThreadWatchdog paramWebCoreThreadWatchdog, Context paramContext, Handler paramHandler)
    {
        this.watchdog = paramWebCoreThreadWatchdog;
        this.context = paramContext;
        this.handler = paramHandler;
    }

    @Override
    public final void run()
    {
        // The dialog has to be built on the main thread; with assertions on, running anywhere else
        // throws AssertionError.
        if (!$assertionsOff && Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new AssertionError();

        UCMobileWebKit kit = UCMobileWebKit.getInstance();

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
        // The button and message texts are looked up by name through the kit's resource table.
        localBuilder.setMessage(kit.getResourceIdByName("android.internal.R.string.webcorethread_watchdog_alert_title"));
        localBuilder.setPositiveButton(kit.getResourceIdByName("android.internal.R.string.webcorethread_watchdog_force_close"), new WatchdogForceCloseListener(this));

        localBuilder.setNegativeButton(kit.getResourceIdByName("android.internal.R.string.webcorethread_watchdog_wait"), new WatchdogWaitListener(this));

        localBuilder.setOnCancelListener(new WatchdogCancelListener(this));

        localBuilder.setIcon(17301543);
        localBuilder.show();
    }

    final WebCoreThreadWatchdog watchdog;

    Context context;

    Handler handler;
}
