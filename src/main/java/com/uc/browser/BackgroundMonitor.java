package com.uc.browser;

import android.os.Handler;
import android.os.Looper;

import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

/**
 * Checks every minute whether the browser has stayed in the background for a whole minute; then
 * it runs the idle work once (BrowserController.onIdleCheck) until the browser comes back.
 */
final class BackgroundMonitor implements NotifyListener {
    static final long INTERVAL = 60000L;
    private static BackgroundMonitor instance;

    final Handler handler = new NamedHandler(BackgroundMonitor.class.getName(), Looper.getMainLooper());
    final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            check(System.currentTimeMillis());
            handler.postDelayed(this, INTERVAL);
        }
    };
    private boolean started;
    long backgroundSince = -1L;
    boolean idled;

    static BackgroundMonitor getInstance() {
        if (instance == null) {
            instance = new BackgroundMonitor();
        }
        return instance;
    }

    final void start() {
        if (!started) {
            started = true;
            NotificationCenter.getInstance().register(this, NotificationCenter.FOREGROUND_CHANGED);
        }
    }

    final void check(long now) {
        if (backgroundSince >= 0 && !idled && now - backgroundSince >= INTERVAL) {
            idled = true;
            BrowserController.onIdleCheck();
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.FOREGROUND_CHANGED) {
            if (Boolean.TRUE.equals(event.data)) {
                backgroundSince = -1L;
                idled = false;
            } else if (backgroundSince < 0) {
                backgroundSince = System.currentTimeMillis();
            }
        }
    }
}
