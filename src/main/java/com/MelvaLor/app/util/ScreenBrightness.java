package com.MelvaLor.app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.MelvaLor.app.AppContext;

/**
 * The page's requests for the screen: its brightness and a locked orientation. Both act on the
 * browser's activity, and give false when there is none.
 */
public final class ScreenBrightness {
    private ScreenBrightness() {
    }

    private static Activity activity() {
        return AppContext.context instanceof Activity ? (Activity) AppContext.context : null;
    }

    /** Brightness 0 to 255; a negative value gives the system's own back. */
    public static boolean setScreenBrightness(int value) {
        Activity activity = activity();
        if (activity == null) {
            return false;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(1, Math.min(255, value)) / 255f;
        activity.getWindow().setAttributes(lp);
        return true;
    }

    /**
     * Locks the screen to landscape (mask 0) or portrait (mask LANDSCAPE | PORTRAIT), or frees it
     * again when lock is false.
     */
    public static boolean setBrightnessMode(int mask, boolean lock) {
        Activity activity = activity();
        if (activity == null) {
            return false;
        }
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (lock) {
            orientation = mask == (Configuration.ORIENTATION_LANDSCAPE | Configuration.ORIENTATION_PORTRAIT)
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(orientation);
        return true;
    }
}
