/*
 * Reports the screen rotation in degrees: 0, 90, 180 or 270. Display.getRotation is looked up by
 * reflection on the first call and cached in static fields. If the lookup, the window manager, the
 * display or the invocation fails, the result falls back to the configuration orientation.
 */
package com.MelvaLor.Mobileinfo;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class DisplayRotation {
    private static Method rotationMethod = null;
    private static boolean rotationMethodLookedUp = false;

    public static int getScreenRotation(Context context) {
        Display defaultDisplay = null;
        if (!rotationMethodLookedUp) {
            rotationMethodLookedUp = true;
            try {
                rotationMethod = Display.class.getMethod("getRotation", new Class[0]);
            } catch (Exception e) {
            }
        }
        if (rotationMethod != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                defaultDisplay = windowManager.getDefaultDisplay();
            }
            if (defaultDisplay != null) {
                try {
                    return rotationToDegrees(((Integer) rotationMethod.invoke(defaultDisplay, new Object[0])).intValue());
                } catch (Exception e2) {
                }
            }
        }
        // Configuration orientation 1 is portrait, which maps to 90 degrees through
        // rotationToDegrees(1); any other orientation gives 0.
        return context.getResources().getConfiguration().orientation == 1 ? rotationToDegrees(1) : 0;
    }

    /**
     * Maps rotation codes 1, 2 and 3 to 90, 180 and 270 degrees; 0 and any unexpected value give
     * 0.
     */
    private static int rotationToDegrees(int rotation) {
        switch (rotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }
}
