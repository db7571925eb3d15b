/*
 * Runnable that carries a PushCallback and context into TaskScheduler. When run, it calls
 * invokeCallback, which skips a null callback or a null context.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class PushCallbackRunner implements Runnable {
    final PushCallback callback;
    final Context context;
    final FacebookPushManager owner;

    PushCallbackRunner(FacebookPushManager owner, PushCallback callback,
                       Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        FacebookPushManager.invokeCallback(this.callback, this.context);
    }
}
