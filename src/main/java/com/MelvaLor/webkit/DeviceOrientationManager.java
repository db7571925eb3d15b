package com.MelvaLor.webkit;

/** Hands the device's orientation (or the lack of one: nulls) to the page's core. */
public class DeviceOrientationManager {
    final WebViewCoreEx core;

    DeviceOrientationManager(WebViewCoreEx core) {
        this.core = core;
    }

    final void onOrientationChange(Double alpha, Double beta, Double gamma) {
        if (core.mNativeClass != 0) {
            nativeOnOrientationChange(core.mNativeClass, alpha != null, alpha != null ? alpha : 0.0,
                    beta != null, beta != null ? beta : 0.0, gamma != null, gamma != null ? gamma : 0.0);
        }
    }

    private static native void nativeOnOrientationChange(int nativeClass, boolean canProvideAlpha,
            double alpha, boolean canProvideBeta, double beta, boolean canProvideGamma, double gamma);
}
