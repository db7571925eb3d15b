package com.uc.browser;

import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.SettingModel;

/**
 * App-wide static state: the foreground flag set by the broadcast receivers, and the last launch
 * Intent.
 */
public final class LaunchState {

    private static boolean ready = false;
    /** Set once the start has completed (CONTROLLER_READY); pages then update at once. */
    public static boolean startupFinished = false;

    /** true代表前台，false代表后台 */
    private static boolean active = false;


    /** 上一次Intent */
    private static Intent launchIntent = null;

    public static void setActive(boolean actived) {
        active = actived;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setLaunchIntent(Intent theIntent) {
        launchIntent = theIntent;
    }

    public static Intent getLaunchIntent() {
        return launchIntent;
    }

    /** True on the first start after a fresh install (the install flags the settings keep). */
    public static boolean isFirstLaunch(Context context) {
        return SettingModel.getBooleanValueByKey("InstallIsFirstInstall", false);
    }

    /** True on the first start after installing over an older version. */
    public static boolean isUpgradeLaunch(Context context) {
        return SettingModel.isCoverInstall();
    }
}
