/*
 * Implements SystemInfoProvider over the native SystemInfoBridge, passing keys as UTF-8 bytes and
 * decoding string results as UTF-8.
 */
package com.uc.browser.defaultbrowser;

import com.MelvaLor.jnibridge.SystemInfoBridge;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;

public final class SystemInfoProviderImpl implements SystemInfoProvider {
    private SystemInfoBridge bridge;

    public SystemInfoProviderImpl() {
        bridge = new SystemInfoBridge();
    }

    @Override
    public final boolean loadSystemInfo() {
        return bridge.native_loadSystemInfo();
    }

    @Override
    public final String getSystemInfo(String key) {
        try {
            // Key and result cross the native boundary as UTF-8 byte arrays. If encoding fails,
            // the error is reported and an empty string is returned.
            final String result = new String(
                    this.bridge.native_getSystemInfoString(key.getBytes("UTF-8")), "UTF-8");

            return (0 < result.length()) ? result : "";
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.reportException();
        }

        return "";
    }

    @Override
    public final int getSystemInfoInt(String key) {
        // Starts at -1, so an encoding failure falls through to the clamp below and returns 0. Any
        // negative native result, such as -5, also becomes 0.
        int result = -1;
        try {
            result = this.bridge.native_getSystemInfoInt(key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.reportException();
        }

        return (result < 0) ? 0 : result;
    }
}
