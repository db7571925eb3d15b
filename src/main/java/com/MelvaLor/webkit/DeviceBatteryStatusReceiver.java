/*
 * Relays battery-change broadcasts to the Handler given at construction, as message 103 carrying
 * the whole Intent in obj.
 */
package com.MelvaLor.webkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class DeviceBatteryStatusReceiver extends BroadcastReceiver {
    private Handler handler;

    public DeviceBatteryStatusReceiver(Handler handler) {    	
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent batteryIntent) {
        String intentAction = batteryIntent.getAction();

        // Other actions are ignored; getAction must be non-null here because equals is called on
        // it.
        if (intentAction.equals(Intent.ACTION_BATTERY_CHANGED)) {
        	Message msg = Message.obtain(this.handler, 103);
        	msg.obj = batteryIntent;
            this.handler.sendMessage(msg);
        }
    }
}
