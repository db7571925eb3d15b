/*
 * Posted task that uploads the push token to Graph when fb_gcm_t asks for it and it has not yet
 * succeeded. The result is stored in send_gt, so a failed upload is tried again on the next
 * ensureRegistered.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class TokenSendCallback implements PushCallback {
    final FacebookPushManager owner;

    TokenSendCallback(FacebookPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Context context) {
        if (this.owner.isTokenSent() == false && this.owner.getBooleanSetting("fb_gcm_t")) {
            boolean result = this.owner.registerTokenWithGraph(context);
            this.owner.settings.putBoolean("send_gt", result);
        }

    }

}
