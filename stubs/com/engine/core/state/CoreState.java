/*
 * Plain stand-in for the web engine's core state (com.engine.core.state.CoreState), which ships
 * with the engine and can't be had here. It only tells whether the engine's core is up; here it
 * never is, so callers run their own initialisation first.
 */
package com.engine.core.state;

public final class CoreState {
    private static final CoreState INSTANCE = new CoreState();

    private CoreState() {
    }

    public static CoreState getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return false;
    }
}
