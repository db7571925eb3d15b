package com.MelvaLor.webkit;

/** Hands the accelerometer's readings (or the lack of one: nulls) to the page's core. */
public class DeviceMotionManager {
    final WebViewCoreEx core;

    DeviceMotionManager(WebViewCoreEx core) {
        this.core = core;
    }

    final void onMotionChange(Double x, Double y, Double z, double interval) {
        if (core.mNativeClass != 0) {
            nativeOnMotionChange(core.mNativeClass, x != null, x != null ? x : 0.0, y != null,
                    y != null ? y : 0.0, z != null, z != null ? z : 0.0, interval);
        }
    }

    private static native void nativeOnMotionChange(int nativeClass, boolean canProvideX, double x,
            boolean canProvideY, double y, boolean canProvideZ, double z, double interval);
}
