package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Registers (101) and unregisters (102) the battery receiver in msg.obj, in the order asked. */
public class BatteryMessageHandler extends Handler {
    final DeviceBatteryService service;

    BatteryMessageHandler(DeviceBatteryService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        DeviceBatteryStatusReceiver receiver = (DeviceBatteryStatusReceiver) msg.obj;
        if (msg.what == 101) {
            DeviceBatteryService.registerBatteryReceiver(service, receiver);
        } else if (msg.what == 102) {
            DeviceBatteryService.unregisterBatteryReceiver(service, receiver);
        }
    }
}
