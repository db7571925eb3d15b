package com.MelvaLor.webkit;

import android.view.View;

/** Knows the plugin view that the full-screen frame shows; there is one such frame at a time. */
final class FlashContentViewManager {
    private static FlashContentViewManager sInstance;
    /** The plugin view shown full screen; null without one. */
    static View sContentView;

    private FlashContentViewManager() {
    }

    static synchronized FlashContentViewManager getInstance() {
        if (sInstance == null) {
            sInstance = new FlashContentViewManager();
        }
        return sInstance;
    }

    static synchronized void attachView(View view) {
        sContentView = view;
    }

    /** Only the view that is shown is let go. */
    static synchronized void detachContentView(View view) {
        if (sContentView == view) {
            sContentView = null;
        }
    }
}
