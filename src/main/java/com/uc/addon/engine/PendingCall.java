/*
 * Runnable built by AddonEntry.dispatch. It runs either at once or after the framework manager's
 * update check for the listed events. It reads the entry's session when it runs, and drops the
 * call if there is none by then.
 */
package com.uc.addon.engine;

import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * Forwards a dispatched call from an entry to its session.
 */
final class PendingCall implements Runnable {
    final AddonEntry owner;
    final String    name;
    final BaseArg   arg;
    final IValueCallback callback;

    PendingCall(AddonEntry owner, String name, BaseArg arg, IValueCallback callback) {
        this.owner    = owner;
        this.name     = name;
        this.arg      = arg;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AddonEntry self = owner;
        if (self.session != null) {
            self.session.call(name, arg, callback);
        }
    }
}
