package com.uc.core.startup;

import com.uc.framework.ModelListener;

/**
 * Starts the web core when a job needs it before the start did: message 1598, which the browser
 * controller handles at once by initializing the web kit.
 */
public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void initialize() {
        ModelListener.mDispatcher.sendSyncEmpty(1598);
    }
}
