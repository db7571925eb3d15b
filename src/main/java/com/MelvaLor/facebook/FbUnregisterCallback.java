/*
 * Posted task that sends the Facebook unregister request, ignoring its result. Only if the state
 * is still UNREGISTERING does it return to IDLE and call onNoOpRequested on the listener.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class FbUnregisterCallback implements PushCallback {
    final FacebookPushManager owner;

    FbUnregisterCallback(FacebookPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Context context) {
        this.owner.unregisterWithFacebook(context);
        if (this.owner.state == PushState.UNREGISTERING) {
            this.owner.setState(PushState.IDLE, context, null);
            if (this.owner.callback != null) {
                this.owner.callback.onNoOpRequested();
            }
        }

    }

}
