package com.uc.browser.mediaplayer;

/**
 * Asks for the description of a video.
 */
public class DescribeQueueItem extends MediaTask {
}
