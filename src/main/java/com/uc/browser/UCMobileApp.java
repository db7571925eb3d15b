package com.uc.browser;

import android.app.Application;

import com.uc.GlobalConst;

/**
 * The application: it keeps the time the process started, which the splash measures from, and
 * the data directory the start-up tasks write to.
 */
public class UCMobileApp extends Application {
    private static long startTimeMillis;
    static AppHolder holder;

    @Override
    public void onCreate() {
        startTimeMillis = System.currentTimeMillis();
        super.onCreate();
        holder = new AppHolder(this);
        com.MelvaLor.app.AppContext.applicationContext = this;
        com.uc.util.device.DeviceInfo.init(this);
        GlobalConst.gDataDir = getApplicationInfo().dataDir;
        // Crash logs go under the data directory; the handler writes and uploads them.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public static long getStartTimeMillis() {
        return startTimeMillis;
    }

    /** Called once the controller is ready (CONTROLLER_READY). */
    public static void onStartupFinished() {
        LaunchState.startupFinished = true;
    }
}
