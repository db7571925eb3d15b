package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;


import java.util.HashSet;
import java.util.Set;

/**
 * Watches the web core thread: every 10 s it sends the core thread a ping (message 197 carrying
 * the watchdog's 100); a ping not answered within 30 s counts as a timeout (101), which asks the
 * user whether to wait or close and records how long the thread was blocked.
 */
public final class WebCoreThreadWatchdog {
    static boolean DEBUG = false;
    /** When the thread was last found blocked too long; 0 when that is reported. */
    static long pendingStat;

    private static WebCoreThreadWatchdog sInstance;
    private static boolean sTraceLogEnabled;

    final Handler webCoreHandler;
    final WatchdogHandler watchdogHandler;
    final Set<WebView> webViews = new HashSet<WebView>();
    long pingTime;
    int timeoutCount;
    boolean timeoutReported;
    boolean paused;
    boolean dialogEnabled = true;

    private WebCoreThreadWatchdog(Handler webCoreHandler) {
        this.webCoreHandler = webCoreHandler;
        this.watchdogHandler = new WatchdogHandler(this);
    }

    /**
     * Starts watching the thread of the given handler, once (when the core thread is up); later
     * calls change nothing.
     */
    static synchronized WebCoreThreadWatchdog start(Handler webCoreHandler) {
        if (sInstance == null) {
            sInstance = new WebCoreThreadWatchdog(webCoreHandler);
            sInstance.watchdogHandler.sendMessage(sInstance.watchdogHandler.obtainMessage(100));
        }
        return sInstance;
    }

    /** Stops the timeout while the core thread is meant to be busy (a dialog, a sync call). */
    static void pause() {
        synchronized (WebCoreThreadWatchdog.class) {
            WebCoreThreadWatchdog watchdog = sInstance;
            if (watchdog != null && !watchdog.paused) {
                watchdog.paused = true;
                watchdog.watchdogHandler.removeMessages(101);
                watchdog.webCoreHandler.removeMessages(197);
            }
        }
    }

    /** Starts a fresh ping round after a pause. */
    static void resume() {
        synchronized (WebCoreThreadWatchdog.class) {
            WebCoreThreadWatchdog watchdog = sInstance;
            if (watchdog != null && watchdog.paused) {
                watchdog.paused = false;
                watchdog.timeoutCount = 0;
                Message ping = watchdog.watchdogHandler.obtainMessage(100);
                watchdog.watchdogHandler.sendMessage(ping);
            }
        }
    }

    public static synchronized void setTraceLogEnabled(boolean enabled) {
        sTraceLogEnabled = enabled;
    }

    /** The thread has been blocked too long: the time is kept for the next stat. */
    static void onBlockedTooLong() {
        synchronized (WebCoreThreadWatchdog.class) {
            pendingStat = SystemClock.uptimeMillis();
        }
    }

    static void clearPendingStat() {
        synchronized (WebCoreThreadWatchdog.class) {
            pendingStat = 0L;
        }
    }

    /** The user chose to close: the core crashes on purpose, so that a report is made. */
    native void nativeCrashForWebCoreThreadWatchdog();
}
