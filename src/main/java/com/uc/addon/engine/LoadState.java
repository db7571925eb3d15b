package com.uc.addon.engine;

/** Whether an add-on's code is loaded, as the engine tells its listeners. */
final class LoadState {
    static final int NOT_LOADED = 0;
    static final int LOADED = 1;

    private LoadState() {
    }
}
