package com.MelvaLor.webkit.utils;

import android.os.Handler;

/**
 * A memory module that SystemInfo tells of memory events on its worker thread. Each hook does
 * nothing unless the module takes it over.
 */
public abstract class TaskHost {
    static final int EVENT_LEVEL = 0;
    static final int EVENT_TRIM = 1;
    static final int EVENT_DELAY = 2;
    static final int EVENT_FLAGS = 3;

    /** The event being handed on: {kind, first argument, second argument}. */
    volatile int[] payload;

    protected void onLevel(int level) {
    }

    protected void onReport() {
    }

    protected void onTrim(boolean isExtreme) {
    }

    protected void onDelay(int id) {
    }

    protected void onFlags(boolean stateListener, boolean memKillOnTrim) {
    }

    /** Hands the event to this module on the handler's thread, or here when there is none. */
    final void post(Handler handler, int kind, int first, int second) {
        payload = new int[] {kind, first, second};
        if (handler != null) {
            handler.post(new DispatchRunnable(this));
        } else {
            dispatch(payload);
        }
    }

    /** Asks this module for its report on the handler's thread, or here when there is none. */
    final void postReport(Handler handler) {
        if (handler != null) {
            handler.post(new CallbackRunnable(this));
        } else {
            runCallback();
        }
    }

    final void dispatch(int[] event) {
        if (event == null) {
            return;
        }
        switch (event[0]) {
            case EVENT_LEVEL:
                onLevel(event[1]);
                break;
            case EVENT_TRIM:
                onTrim(event[1] != 0);
                break;
            case EVENT_DELAY:
                onDelay(event[1]);
                break;
            case EVENT_FLAGS:
                onFlags(event[1] != 0, event[2] != 0);
                break;
            default:
                break;
        }
    }

    final void runCallback() {
        onReport();
    }
}
