/*
 * Three playback states named init, playing and pause.
 */
package com.uc.browser.mediaplayer;

public enum PlayState {
    init,
    playing,
    pause
}
