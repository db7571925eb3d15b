package com.uc.guide.core;

/**
 * Knows whether this run follows a fresh install, which is when the guides are shown.
 * BrowserController calls onNewInstall at start when the install is new.
 */
public final class GuideManager {
    private static GuideManager sInstance;

    private boolean newInstall;

    public static synchronized GuideManager getInstance() {
        if (sInstance == null) {
            sInstance = new GuideManager();
        }
        return sInstance;
    }

    public void onNewInstall() {
        newInstall = true;
    }

}
