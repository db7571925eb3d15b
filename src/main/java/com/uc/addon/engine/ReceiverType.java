package com.uc.addon.engine;

/** The kinds of receiver an add-on registers at run time, as their broadcast scopes. */
public final class ReceiverType {
    /** Answers a page's JavaScript; the page waits for it. */
    public static final int JS_EXTENSION = BroadcastScope.BLOCKING;
    /** Hears the browser's events. */
    public static final int EVENT = BroadcastScope.EVENT_RECEIVER;

    private ReceiverType() {
    }
}
