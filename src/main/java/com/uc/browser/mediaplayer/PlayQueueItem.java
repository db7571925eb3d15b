package com.uc.browser.mediaplayer;

/**
 * Asks for the play sources of url for VideoPlayerManager, which hands them to listener.
 */
public class PlayQueueItem extends MediaTask {
    public String url;
    public String referer;
    public VideoPlayerManager loader;
    public PlayerDataListener listener;
}
