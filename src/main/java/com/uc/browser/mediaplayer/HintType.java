package com.uc.browser.mediaplayer;

/** What a player gesture hint shows: a seek either way, or the volume or brightness level. */
final class HintType {
    static final int FORWARD = 1;
    static final int BACKWARD = 2;
    static final int VOLUME = 3;
    static final int BRIGHTNESS = 4;

    private HintType() {
    }

    static int[] values() {
        return new int[] {FORWARD, BACKWARD, VOLUME, BRIGHTNESS};
    }
}
