/*
 * Runs after a watchdog timeout. It schedules message 101 again for 15 seconds later, counts the
 * timeout, measures the time since the last ping and commits the stats. onBlockedTooLong is called
 * once more than 30 timeouts have been counted or the blocked time passes 120 seconds.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.SystemClock;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StringStat;

final class WatchdogTimeoutTask
    implements Runnable
{
    public WatchdogTimeoutTask(WebCoreThreadWatchdog paramWebCoreThreadWatchdog, Handler paramHandler)
    {
        this.watchdog = paramWebCoreThreadWatchdog;
        this.handler = paramHandler;
    }

    @Override
    public final void run()
    {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(101), 15000L);

        long now = SystemClock.uptimeMillis();
        long blockedTime;
        synchronized (WebCoreThreadWatchdog.class)
        {
            // For example, a pingTime of 1000 and a now of 131000 give 130000 ms, which is over
            // the 120000 limit.
            blockedTime = now - this.watchdog.pingTime;

            this.watchdog.timeoutCount += 1;
            if (this.watchdog.timeoutCount > 30)
                WebCoreThreadWatchdog.onBlockedTooLong();
            else if (WebCoreThreadWatchdog.DEBUG)
                new StringBuilder("webcorethread has been timeout ").append(this.watchdog.timeoutCount).append(" timers.");
        }
        if (blockedTime > 120000.0D)
            WebCoreThreadWatchdog.onBlockedTooLong();
        if (WebCoreThreadWatchdog.DEBUG)
            new StringBuilder("Trigger one watchdog stat and blockedTime is ").append(String.valueOf(blockedTime));

        // A positive pendingStat is reported once as "s = value" and then cleared.
        if (WebCoreThreadWatchdog.pendingStat > 0L)
        {
            StringStat localStatEntry = new StringStat(StatCategory.CORE_STAT, "u3xr_webcorethread_watchdog", "s = " + String.valueOf(WebCoreThreadWatchdog.pendingStat), "|");

            localStatEntry.commit();

            WebCoreThreadWatchdog.clearPendingStat();

        }

        StatCategory localStatCategory = StatCategory.CORE_STAT;

        // Each run logs "now = blockedTime" and then sets timeoutReported, so the next ping
        // records that the core thread answered again.
        new StringStat(localStatCategory, "u3xr_webcorethread_watchdog", String.valueOf(now) + " = " + String.valueOf(blockedTime), "|").commit();
        synchronized (WebCoreThreadWatchdog.class)
        {
            this.watchdog.timeoutReported = true;
        }
    }

    private Handler handler;
    final WebCoreThreadWatchdog watchdog;
}
