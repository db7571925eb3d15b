/*
 * Watches battery state. Start and stop post messages to a main-looper handler, which registers or
 * unregisters one battery receiver, so those calls happen on the main thread. The receiver turns
 * each battery broadcast into a message back to the same handler, which calls updateBatteryStatus.
 * That method copies the Intent extras into one reused PowerInfo and dispatches it as a battery
 * event. mIsCheckingBettary reflects the last start or stop call, not whether registration
 * succeeded.
 */
package com.MelvaLor.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.battery.PowerInfo;
import com.uc.framework.NotificationCenter;

public class SysBatteryMgmt {
    /**
     * These codes must match the cases in BatteryHandler and the literal 103 sent by
     * SysBatteryReceiver.
     */
    public static final int BATTERY_STATUS_CHANGED = 103;
    public static final int CHECK_START = 101;
    public static final int CHECK_STOP = 102;
    private static final String TAG = "SysBatteryMgmt";
    private Context mContext;
    private Handler mShellHandler;
    private SysBatteryReceiver m_receiver;
    private boolean mIsCheckingBettary = false;
    private PowerInfo mPowerInfo = null;

    public SysBatteryMgmt(Context context) {
        this.mContext = context;
        this.mPowerInfo = new PowerInfo();
        // The handler must exist before the receiver, which keeps it to post battery messages.
        createShellHandler();
        this.m_receiver = new SysBatteryReceiver(this.mShellHandler);
    }

    private void createShellHandler() {
        if (this.mShellHandler == null) {
            this.mShellHandler = new BatteryHandler(this, getClass().getName() + "55", Looper.getMainLooper());
        }
    }

    public void startBatteryCheck() {
        this.mIsCheckingBettary = true;
        Message obtainMessage = this.mShellHandler.obtainMessage(CHECK_START);
        obtainMessage.obj = this.m_receiver;
        this.mShellHandler.sendMessage(obtainMessage);
    }

    public void stopBatteryCheck() {
        this.mIsCheckingBettary = false;
        Message obtainMessage = this.mShellHandler.obtainMessage(CHECK_STOP);
        obtainMessage.obj = this.m_receiver;
        this.mShellHandler.sendMessage(obtainMessage);
    }

    public boolean isCheckingBettary() {
        return this.mIsCheckingBettary;
    }

    final void registerReceiver(SysBatteryReceiver sysBatteryReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        try {
            // Any registration error is swallowed, leaving no receiver registered.
            this.mContext.registerReceiver(sysBatteryReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    final void unregisterReceiver(SysBatteryReceiver sysBatteryReceiver) {
        try {
            // Android throws when unregistering a receiver that is not registered; the error is
            // swallowed here, so a stop without a prior start has no effect.
            this.mContext.unregisterReceiver(sysBatteryReceiver);
        } catch (Exception e) {
        }
    }

    public void updateBatteryStatus(Intent intent) {
        if (this.mPowerInfo == null) {
            this.mPowerInfo = new PowerInfo();
        }
        Bundle extras = intent.getExtras();
        // Missing keys fall back to 0 or false, and technology may come back null.
        this.mPowerInfo.status = extras.getInt("status", 0);
        this.mPowerInfo.health = extras.getInt("health", 0);
        this.mPowerInfo.present = extras.getBoolean("present", false);
        this.mPowerInfo.level = extras.getInt("level", 0);
        this.mPowerInfo.scale = extras.getInt("scale", 0);
        this.mPowerInfo.plugged = extras.getInt("plugged", 0);
        this.mPowerInfo.voltage = extras.getInt("voltage", 0);
        this.mPowerInfo.temperature = extras.getInt("temperature", 0);
        this.mPowerInfo.technology = extras.getString("technology");
        // The same PowerInfo object is dispatched each time and overwritten by the next update, so
        // a listener that keeps it will see later values.
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_BATTERY_STATUS, this.mPowerInfo));
    }
}
