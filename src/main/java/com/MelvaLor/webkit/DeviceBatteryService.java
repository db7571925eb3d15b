/*
 * Starts and stops battery monitoring for a WebViewCore by posting message 101 or 102, with the
 * one DeviceBatteryStatusReceiver as obj, to a handler on the main looper. The static helpers
 * register that receiver for BATTERY_CHANGED broadcasts and unregister it, and the receiver
 * forwards each broadcast to batteryHandler. started only records whether start or stop was called
 * last.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

public class DeviceBatteryService {

	Context context;
	public Handler batteryHandler;
	WebViewCore webViewCore;
    private Handler serviceHandler;
    private DeviceBatteryStatusReceiver batteryReceiver;
    private boolean started;

	/**
	 * Registers through the service's context, so the same context must later be used to
	 * unregister.
	 */
	static void registerBatteryReceiver(DeviceBatteryService service, DeviceBatteryStatusReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		service.context.registerReceiver(receiver, filter);
	}

	static void unregisterBatteryReceiver(DeviceBatteryService service, DeviceBatteryStatusReceiver receiver) {
		// Context.unregisterReceiver throws IllegalArgumentException for a receiver it does not
		// hold; catching it lets callers unregister without tracking whether registration
		// happened.
		try {
			service.context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// receiver was not registered
		}
	}

	public DeviceBatteryService(WebViewCore core, Context context) {
		webViewCore = core;
		assert webViewCore != null;

		this.context = context;
		assert this.context != null;
		
		if (batteryHandler == null) {
			batteryHandler = new BatteryHandler(this);
		}
		
		// 在主线程里处理
		if(serviceHandler == null) {
			serviceHandler = new BatteryMessageHandler(this, Looper.getMainLooper());
		}
		
		// Created after batteryHandler so it forwards into that handler; start and stop both send
		// this same instance.
		this.batteryReceiver = new DeviceBatteryStatusReceiver(this.batteryHandler);		
	}	

    @Jni
	public void start() {
		// The flag changes at once, while the posted request is handled later on the main thread.
		this.started = true;
        Message msg = this.serviceHandler.obtainMessage(101);
        msg.obj = this.batteryReceiver;
        this.serviceHandler.sendMessage(msg);
    }
	
	@Jni
	public void stop() {
        this.started = false;
        Message msg = this.serviceHandler.obtainMessage(102);
        msg.obj = this.batteryReceiver;
        this.serviceHandler.sendMessage(msg);
    }
}
