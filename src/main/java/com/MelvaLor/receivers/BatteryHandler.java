/*
 * Main-looper handler that routes battery messages to SysBatteryMgmt. Start and stop messages
 * carry the receiver to register or unregister, and status messages carry the battery Intent to
 * parse. Messages without an object, or with any other code, are ignored. Receiver changes and
 * status updates therefore run on one thread, in the order they were sent.
 */
package com.MelvaLor.receivers;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class BatteryHandler extends NamedHandler {
    final SysBatteryMgmt mgmt;

    BatteryHandler(SysBatteryMgmt sysBatteryMgmt, String str, Looper looper) {
        super(str, looper);
        this.mgmt = sysBatteryMgmt;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.obj != null) {
            switch (message.what) {
                case SysBatteryMgmt.CHECK_START:
                    this.mgmt.registerReceiver((SysBatteryReceiver) message.obj);
                    return;
                case SysBatteryMgmt.CHECK_STOP:
                    this.mgmt.unregisterReceiver((SysBatteryReceiver) message.obj);
                    return;
                case SysBatteryMgmt.BATTERY_STATUS_CHANGED:
                    this.mgmt.updateBatteryStatus((Intent) message.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
