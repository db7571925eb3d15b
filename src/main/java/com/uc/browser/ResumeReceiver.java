/*
 * Asks the browser controller to refresh on every broadcast, without looking at the intent's
 * action or extras.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResumeReceiver extends BroadcastReceiver {
    final ReceiverRegistry owner;

    ResumeReceiver(ReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BrowserController.getInstance();
        BrowserController.requestRefresh();
    }
}
