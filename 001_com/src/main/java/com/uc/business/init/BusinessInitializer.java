package com.uc.business.init;

import com.uc.business.dispatch.BusinessDispatcher;

/**
 * Brings up the business side once the core modules start: the dispatcher is created, and so
 * registered with the us data manager, before the first server results arrive. Later calls do
 * nothing.
 */
public final class BusinessInitializer {
    private static boolean initialized;

    private BusinessInitializer() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        BusinessDispatcher.getInstance();
    }
}
