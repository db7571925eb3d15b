package com.uc.param.sync;

/** Why a server parameter's listener is told of its value. */
public final class ParamChangeEvent {
    /** The value as loaded at start-up. */
    public static final int INIT = 0;
    /** A value built into the app, loaded when there is no server value. */
    public static final int LOAD_HARDCODE = 1;
    /** A value the sync with the server brought. */
    public static final int SYNC_SOURCE = 2;
    /** A value set or changed while the app runs. */
    public static final int TYPE_UPDATE = 3;

    private ParamChangeEvent() {
    }
}
