package com.MelvaLor.barcode.client.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On battery power the inactivity countdown starts over; on a charger it is stopped.
 */
final class InactivityReceiver extends BroadcastReceiver {
    private final InactivityTimer timer;

    InactivityReceiver(InactivityTimer timer, byte unused) {
        this.timer = timer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            if (intent.getIntExtra("plugged", -1) <= 0) {
                timer.restart();
            } else {
                timer.cancel();
            }
        }
    }
}
