package com.uc.browser.mediaplayer;

/**
 * Asks the server for a fresh timestamp, handed to listener.
 */
public class TimestampTask extends MediaTask {
    public TimeUpdateListener listener;
}
