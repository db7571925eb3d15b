package com.uc;

import android.content.res.Resources;

import com.MelvaLor.app.AppContext;

/** Process-wide state flags of the app, set as start-up goes on, and read where it matters. */
public final class AppFlags {
    /** Tracing of views for performance; off in this build. */
    public static final boolean TRACE_ENABLED = false;

    /** Set by the launcher activity once the first-launch set-up has run. */
    public static boolean initialized;
    /** The distance a touch may move before it counts as a scroll, in pixels. */
    public static int touchSlop = 16;

    public static boolean enabled;
    public static boolean featureEnabled = true;
    public static boolean addonSupported = true;
    public static boolean readModeEnabled = true;
    public static boolean saveEnabled = true;
    public static boolean pushTagEnabled;
    public static boolean memoryOptEnabled;
    public static boolean skipStartScreen;
    public static boolean exitTracking;
    public static boolean exitKeyPressed;

    public static boolean settingsLoaded;
    public static boolean settingsModified;
    public static boolean statsReady;
    public static boolean crashFlagsReset;
    public static boolean sessionStarted;
    public static boolean savePathChecked;
    public static boolean needReinit;
    public static boolean hasContentView;
    public static boolean isFirstNetworkChange = true;
    public static boolean smsChooserPending;
    public static boolean loadUrlFromIntent;
    public static boolean externalLaunch;

    public static boolean coreLoaded;
    public static boolean webCoreLoaded;
    public static boolean webCoreReady;
    public static boolean webKitLoaded;
    public static boolean webKitInitialized;

    public static String deviceId;
    public static String userId;

    private AppFlags() {
    }

    /** First-launch set-up: the touch slop of the screen (8 dp) and the app's data folder. */
    public static void init() {
        touchSlop = (int) (8 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        if (GlobalConst.gDataDir == null && AppContext.context != null) {
            GlobalConst.gDataDir = AppContext.context.getApplicationInfo().dataDir;
        }
    }
}
