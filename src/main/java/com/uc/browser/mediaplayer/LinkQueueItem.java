package com.uc.browser.mediaplayer;

/**
 * Asks for the links of a video.
 */
public class LinkQueueItem extends MediaTask {
}
