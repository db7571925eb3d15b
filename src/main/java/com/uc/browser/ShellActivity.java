package com.uc.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * The activity the native shell is attached to. It turns the settings' sensor mode and brightness
 * into the window's orientation and brightness; what is asked before the shell is attached
 * (init) is kept and applied then.
 */
public class ShellActivity extends Activity {
    boolean shellAttached;
    private int sensorMode = -1;
    private int brightness = -1;

    /** Attaches the shell (RegisterShellJniTask) and applies the mode and brightness asked so far. */
    public void init() {
        shellAttached = true;
        setSensorMode(sensorMode);
        setBrightness(brightness);
    }

    /** 0 landscape, 1 portrait, anything else follows the sensor; NOTIFY_SCREEN_SENSOR_MODE tells the mode. */
    public void setSensorMode(int mode) {
        sensorMode = mode;
        if (shellAttached) {
            setRequestedOrientation(mode == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : mode == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        com.uc.framework.NotificationCenter.getInstance().send(com.uc.framework.NotificationCenter
                .newEventWithData(com.uc.framework.NotificationCenter.NOTIFY_SCREEN_SENSOR_MODE, mode));
    }

    /** A level of 0..255, or -1 for the system's brightness. */
    public void setBrightness(int level) {
        brightness = level;
        if (shellAttached) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = level < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                    : Math.min(level, 255) / 255f;
            getWindow().setAttributes(params);
        }
    }
}
