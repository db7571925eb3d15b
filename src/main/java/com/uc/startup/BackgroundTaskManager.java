package com.uc.startup;

/** The start-up's one runner of background work; getInstance makes it before the listeners are wired. */
public final class BackgroundTaskManager {
    private static BackgroundTaskManager instance;

    private BackgroundTaskManager() {
    }

    public static synchronized BackgroundTaskManager getInstance() {
        if (instance == null) {
            instance = new BackgroundTaskManager();
        }
        return instance;
    }
}
