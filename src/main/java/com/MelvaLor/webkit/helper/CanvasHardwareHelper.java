/*
 * Looks up canvas hardware-acceleration and GL draw-function methods by reflection once at class
 * load, then calls them when they are present. Failures are swallowed, so callers get false or no
 * call instead of an exception. isHardwareAccelerated keeps a one-entry cache keyed by canvas
 * identity.
 */
package com.MelvaLor.webkit.helper;

import android.graphics.Canvas;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class CanvasHardwareHelper
{
    /**
     * The reference is weak so the cached canvas can still be collected; it is compared by
     * identity with ==.
     */
    private static WeakReference lastCanvasRef;
    private static boolean lastHardwareResult;

    private static final Class canvasClass;
    private static Class hardwareCanvasClass;
    private static Method isHardwareAcceleratedMethod;
    private static Method drawGLIntMethod;
    private static Method drawGLLongMethod;

    static {
        canvasClass = Canvas.class;
        CanvasHardwareHelper.isHardwareAcceleratedMethod = null;
        CanvasHardwareHelper.hardwareCanvasClass = null;
        CanvasHardwareHelper.drawGLIntMethod = null;
        CanvasHardwareHelper.drawGLLongMethod = null;
        // The lookups run in order inside one try, so if isHardwareAccelerated is absent,
        // HardwareCanvas is never looked up and every method stays null.
        try {
            CanvasHardwareHelper.isHardwareAcceleratedMethod = CanvasHardwareHelper.canvasClass.getMethod("isHardwareAccelerated", (Class<?>[])new Class[0]);
            CanvasHardwareHelper.hardwareCanvasClass = Class.forName("android.view.HardwareCanvas");
            try {
                // The int-parameter variant is tried first. If neither variant exists, the outer
                // catch leaves both draw methods null while the earlier lookups stay set.
                CanvasHardwareHelper.drawGLIntMethod = CanvasHardwareHelper.hardwareCanvasClass.getMethod("callDrawGLFunction", Integer.TYPE);
            }
            catch (Throwable t) {
                CanvasHardwareHelper.drawGLLongMethod = CanvasHardwareHelper.hardwareCanvasClass.getMethod("callDrawGLFunction", Long.TYPE);
            }
        }
        catch (Throwable t2) {}
    }

    public static boolean isHardwareAccelerated(final Canvas canvas) {
        // Repeated calls with the same canvas return the stored answer without reflection; a
        // different canvas replaces the cache entry.
        if (CanvasHardwareHelper.lastCanvasRef != null && CanvasHardwareHelper.lastCanvasRef.get() == canvas) {
            return CanvasHardwareHelper.lastHardwareResult;
        }
        // The result is reset first, so a missing method or a failed invoke reports false.
        CanvasHardwareHelper.lastHardwareResult = false;
        if (CanvasHardwareHelper.isHardwareAcceleratedMethod != null) {
            try {
                CanvasHardwareHelper.lastHardwareResult = (boolean)CanvasHardwareHelper.isHardwareAcceleratedMethod.invoke(canvas, new Object[0]);
            }
            catch (Throwable t) {}
        }
        CanvasHardwareHelper.lastCanvasRef = new WeakReference(canvas);
        return CanvasHardwareHelper.lastHardwareResult;
    }

    public static void callDrawGLFunction(final Canvas canvas, final long n) {
        if (CanvasHardwareHelper.drawGLIntMethod != null) {
            try {
                // The cast keeps only the low 32 bits of n.
                CanvasHardwareHelper.drawGLIntMethod.invoke(canvas, (int)n);
            }
            catch (Throwable t) {}
        }
        else if (CanvasHardwareHelper.drawGLLongMethod != null) {
            try {
                CanvasHardwareHelper.drawGLLongMethod.invoke(canvas, n);
            }
            catch (Throwable t2) {}
        }
    }
}
