/*
 * Builds a fixed user-agent string once, embedding the device's Android release version.
 */
package com.MelvaLor.media;

import android.os.Build;

public final class UserAgent {
    public static final String USER_AGENT = ("UCBrowser/1.0.0 (Linux;Android " + Build.VERSION.RELEASE + ")");
}
