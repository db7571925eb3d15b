package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A change of the input method closes the keyboard that is open, so the new one opens afresh. */
final class InputMethodChangedReceiver extends BroadcastReceiver {
    final ReceiverRegistry owner;

    InputMethodChangedReceiver(ReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_INPUT_METHOD_CHANGED.equals(intent.getAction()) && BrowserController.mDeviceMgr != null) {
            BrowserController.mDeviceMgr.hideSoftInputFromDecor();
        }
    }
}
