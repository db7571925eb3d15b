package com.uc.browser.mediaplayer;

/**
 * Marker interface.
 */
public interface DramaMarker {

}
