/*
 * Broadcast receiver registered by ShareController; for broadcasts whose action is
 * action_local_share it hands the intent to the controller's static dispatcher, which reposts it
 * as a share message.
 */
package com.uc.browser.share2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShareReceiver extends BroadcastReceiver {
    final ShareController controller;

    ShareReceiver(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action_local_share".equals(intent.getAction())) {
            ShareController.dispatchShareIntent(intent);
        }
    }
}
