/*
 * Holds a session call that has to wait for the loader. AddonSession.call passes it to load when
 * the loader is not loaded yet, and onComplete replays the stored name, argument and callback
 * through invoke, which binds the remote service before sending.
 */
package com.uc.addon.engine;

import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * Load callback that runs the session's invoke once the loader is ready.
 */
final class DeferredCall implements LoadCallback {
    final AddonSession    session;
    final String          name;
    final BaseArg         arg;
    final IValueCallback callback;

    DeferredCall(AddonSession session, String name, BaseArg arg, IValueCallback callback) {
        this.session  = session;
        this.name     = name;
        this.arg      = arg;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        session.invoke(name, arg, callback);
    }
}
