package com.MelvaLor.ucflags;

import com.MelvaLor.webkit.WebSettings;

/**
 * The web core's preferences as the media code reads them: loaded once (init, load) from the
 * core's settings before a value is read; update() reads them again.
 */
public final class WebPreference {
    private static WebPreference instance;
    private static WebSettings settings;

    public static synchronized WebPreference getInstance() {
        if (instance == null) {
            instance = new WebPreference();
        }
        return instance;
    }

    public static synchronized void init() {
        load();
    }

    /** Loads the preferences when they aren't yet. */
    public static synchronized void load() {
        if (settings == null) {
            settings = WebSettings.getInstance();
        }
    }

    public static synchronized void update() {
        settings = WebSettings.getInstance();
    }
}
