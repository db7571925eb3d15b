/*
 * Drives the core-thread watchdog on the main looper with two messages. Message 100 is a ping: it
 * arms a 30-second timeout (101) and, after 10 seconds, sends the core handler message 197 whose
 * obj is a fresh 100 for this handler. As long as pings keep arriving, each one cancels the
 * pending 101. When 101 fires, it shows the alert on a WebView and posts a WatchdogTimeoutTask.
 * Shared watchdog fields are read and written under the WebCoreThreadWatchdog class lock.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StringStat;
import com.uc.util.hosts.ViewHelper2;

import java.util.Set;

final class WatchdogHandler extends Handler
{
    WatchdogHandler(WebCoreThreadWatchdog paramWebCoreThreadWatchdog)
    {
        // The watchdog runs on the UI thread, so a blocked core thread cannot hold it up.
        super(android.os.Looper.getMainLooper());
        this.watchdog = paramWebCoreThreadWatchdog;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        boolean result = false;
        switch (paramMessage.what)
        {
            case 100:
                synchronized (WebCoreThreadWatchdog.class)
                {
                    // WatchdogTimeoutTask sets timeoutReported, so the first ping after a timeout
                    // logs an "e =" stat with the last ping time and then clears the flag.
                    if (this.watchdog.timeoutReported) {
                        new StringStat(StatCategory.CORE_STAT, "u3xr_webcorethread_watchdog", "e = " + String.valueOf(this.watchdog.pingTime), "|").commit();
                        this.watchdog.timeoutReported = false;
                    }
                    // While the watchdog is paused, nothing is rescheduled, so the ping cycle
                    // stops here.
                    if (!this.watchdog.paused) {
                        removeMessages(101);
                        sendMessageDelayed(obtainMessage(101), 30000L);

                        this.watchdog.webCoreHandler.sendMessageDelayed(this.watchdog.webCoreHandler.obtainMessage(197, this.watchdog.watchdogHandler.obtainMessage(100)), 10000L);

                        // Records when this ping was sent; WatchdogTimeoutTask measures the
                        // blocked time from this value.
                        this.watchdog.pingTime = SystemClock.uptimeMillis();
                    }
                }
                break;
            case 101:
                removeMessages(101);
                if (this.watchdog.dialogEnabled)
                {
                    synchronized (WebCoreThreadWatchdog.class)
                    {
                        // The alert goes to the first WebView that has a window token and an
                        // attached activity and that accepts the post; if none does, 101 is tried
                        // again in 15 seconds.
                        for (WebView localWebView : this.watchdog.webViews)
                            if ((localWebView.getWindowToken() != null) && (ViewHelper2.getAttachedActivity(localWebView) != null))
                            {
                                result = localWebView.post(new WatchdogDialog(this.watchdog, localWebView.getContext(), this));
                                if (result)
                                    break;
                            }
                        if (!result)
                            sendMessageDelayed(obtainMessage(101), 15000L);
                    }
                }

                // The timeout task is posted whether or not the dialog was enabled or shown.
                post(new WatchdogTimeoutTask(this.watchdog, this));
                break;
            default:
                break;
        }
    }

    final WebCoreThreadWatchdog watchdog;
}
