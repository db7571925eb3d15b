/*
 * Play states that pick each grid cell's background, border and corner markers.
 */
package com.uc.browser.mediaplayer;

public enum PlayStatus {
    normal, playing, played, downloading,
}
