package com.MelvaLor.device.util;

import com.uc.util.device.DeviceInfo2;

/** The system WebView's own user agent. */
public final class WebViewUtil {
    private WebViewUtil() {
    }

    public static String getUserAgent() {
        return DeviceInfo2.getUserAgent();
    }
}
