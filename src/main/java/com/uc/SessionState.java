package com.uc;

/** What this run of the app has already done once (cleared when the process ends). */
public final class SessionState {
    /** Set once the flash banner check has run in this session. */
    public static boolean flashBannerChecked;

    private SessionState() {
    }
}
