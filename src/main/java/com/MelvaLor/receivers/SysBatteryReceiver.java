/*
 * Battery receiver that forwards each battery-changed Intent to its handler as message code 103
 * (BATTERY_STATUS_CHANGED); other actions are ignored.
 */
package com.MelvaLor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class SysBatteryReceiver extends BroadcastReceiver {
    private Handler mHandler;

    public SysBatteryReceiver(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
            Message obtain = Message.obtain(this.mHandler, 103);
            obtain.obj = intent;
            this.mHandler.sendMessage(obtain);
        }
    }
}
