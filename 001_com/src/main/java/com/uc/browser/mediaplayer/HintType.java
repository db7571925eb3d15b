package com.uc.browser.mediaplayer;

/** What a player gesture hint shows: a seek either way, or the volume or brightness level. */
enum HintType {
    FORWARD, BACKWARD, VOLUME, BRIGHTNESS
}
