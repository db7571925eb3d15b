package com.MelvaLor.webkit;

import android.util.Log;

/**
 * Watches a section of the core (a plugin call) that must not hang: started with the section's
 * name and details, it warns if the section has not been left (stop) within the time allowed.
 */
public class PluginDetector implements Runnable {
    static final long TIMEOUT_MS = 5000L;

    final CallbackHandler handler;
    String detectPoint;
    String extraInfo;

    PluginDetector(CallbackHandler handler) {
        this.handler = handler;
    }

    final void start(String detectPoint, String extraInfo) {
        this.detectPoint = detectPoint;
        this.extraInfo = extraInfo;
        handler.removeCallbacks(this);
        handler.postDelayed(this, TIMEOUT_MS);
    }

    final void stop() {
        handler.removeCallbacks(this);
        detectPoint = null;
        extraInfo = null;
    }

    /** The section was not left in time. */
    @Override
    public void run() {
        if (detectPoint != null) {
            Log.w("PluginDetector", "core blocked at " + detectPoint + " (" + extraInfo + ")");
        }
    }
}
