/*
 * A Handler whose dispatchMessage swallows any Throwable thrown by a message's handling, so one
 * failing message does not end the looper thread's loop.
 */
package com.MelvaLor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends Handler {
    private final boolean enabled;

    public SafeHandler() {
        this.enabled = true;
    }

    public SafeHandler(Looper looper) {
        super(looper);
        this.enabled = true;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        }
        catch (Throwable t) {
        }
    }
}
