package com.uc.browser.myvideo;

/**
 * Why a video download stopped: codes from 1, as the playlist check and the request handlers
 * give them. The task keeps the code minus one in its flags.
 */
public final class ErrorLimits {
    public static final int unchanged = 1;
    public static final int versionChanged = 2;
    public static final int targetDurationChanged = 3;
    public static final int segmentsMismatch = 4;
    public static final int segmentChanged = 5;
    public static final int playlistMissing = 6;
    public static final int requestFailed = 7;
    public static final int DOWNLOAD = 8;
}
