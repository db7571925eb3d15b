package com.MelvaLor.device.util;

import com.uc.util.device.DeviceInfo2;

/** The system WebView's own user agent. */
public final class WebViewUtil {
    private WebViewUtil() {
    }

    /**
     * Gets a connection to the url's host ready before it is loaded: its address is looked up on
     * the background queue, so the load finds it cached. The type says who asks.
     */
    public static void addPreConnection(String url, int type) {
        if (url == null) {
            return;
        }
        final String host;
        try {
            host = android.net.Uri.parse(url.indexOf("://") < 0 ? "http://" + url : url).getHost();
        } catch (Exception e) {
            return;
        }
        if (host == null || host.length() == 0) {
            return;
        }
        com.uc.util.assistant.TaskScheduler.post(0, new Runnable() {
            @Override
            public void run() {
                try {
                    java.net.InetAddress.getByName(host);
                } catch (Exception e) {
                    // the load will look it up again
                }
            }
        });
    }

    public static String getUserAgent() {
        return DeviceInfo2.getUserAgent();
    }
}
