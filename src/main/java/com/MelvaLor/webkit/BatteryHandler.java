package com.MelvaLor.webkit;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Takes each battery broadcast (103) to the core: whether it charges, and the level from 0 to 1. */
final class BatteryHandler extends Handler {
    final DeviceBatteryService service;

    BatteryHandler(DeviceBatteryService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 103 || !(msg.obj instanceof Intent)) {
            return;
        }
        Intent intent = (Intent) msg.obj;
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        double fraction = level >= 0 && scale > 0 ? (double) level / scale : 1.0;
        service.webViewCore.onBatteryChange(charging, fraction);
    }
}
