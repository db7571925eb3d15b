/*
 * Callback contract for loaded video title, source and URL, plus an enabled-state change.
 */
package com.uc.browser.mediaplayer;

public interface PlayerDataListener {

    void onDataLoaded(String videoTitle, String sourceName, String playUrl);

    void onStateChanged(boolean enabled);
}
