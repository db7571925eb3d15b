package com.uc.addon.engine;

/** The statuses AddonListener.onStatusChanged hands out. */
public final class AddonStatus {
    /** The add-on was started and is running. */
    public static final int ACTIVE = LoadState.LOADED;
    /** The add-on's state changed because it was started. */
    public static final int STATUS_CHANGED = LoadState.LOADED;

    private AddonStatus() {
    }
}
