/*
 * Posted task that completes Facebook registration once the state is REGISTERING. It sends the
 * request unless reg_fb is already true, saves the result in reg_fb, returns to IDLE and tells the
 * listener whether registration succeeded.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class FbRegisterCallback implements PushCallback {
    final FacebookPushManager owner;

    FbRegisterCallback(FacebookPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Context context) {
        // Doing nothing when not REGISTERING lets onLogout cancel a queued registration by moving
        // to IDLE.
        if (this.owner.state == PushState.REGISTERING) {
            boolean result;
            if (this.owner.isFbRegistered()) {
                this.owner.setState(PushState.IDLE, context, null);
            } else {
                result = this.owner.registerWithFacebook(context);
                this.owner.settings.putBoolean("reg_fb", result);
                this.owner.setState(PushState.IDLE, context, null);
                if (this.owner.callback != null) {
                    if (result) {
                        this.owner.callback.onEnableRequested();
                    } else {
                        this.owner.callback.onShowResult();
                    }
                }

            }
        }
    }

}
