package com.uc.browser.mediaplayer;

/**
 * Player events counted by MediaEventLogger; key is the custom-stats key each one is counted under.
 */
public enum MediaEvent {
    RETRY("vp_retry"),
    MY_VIDEO("vp_myvideo");

    public final String key;

    MediaEvent(String key) {
        this.key = key;
    }
}
