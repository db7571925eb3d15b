/*
 * Fills DisplayMetrics with the display's real metrics through a reflected getRealMetrics. It
 * falls back to getMetrics when the method is absent or the API level is below 17.
 */
package com.MelvaLor.webkit.helper;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public final class DisplayMetricsHelper
{
    private static Class displayClass;
    private static Method getRealMetricsMethod;

    static {
        DisplayMetricsHelper.displayClass = Display.class;
        DisplayMetricsHelper.getRealMetricsMethod = null;
        try {
            DisplayMetricsHelper.getRealMetricsMethod = DisplayMetricsHelper.displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
        }
        catch (Throwable t) {}
    }

    public static void getRealMetrics(final Display display, final DisplayMetrics displayMetrics) {
        // If invoke throws, displayMetrics keeps whatever it held before, because no fallback runs
        // on that path.
        if (DisplayMetricsHelper.getRealMetricsMethod == null || Build.VERSION.SDK_INT < 17) {
            display.getMetrics(displayMetrics);
            return;
        }
        try {
            DisplayMetricsHelper.getRealMetricsMethod.invoke(display, displayMetrics);
        }
        catch (Throwable t) {}
    }
}
