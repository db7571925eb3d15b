package com.uc.browser.mediaplayer;

/**
 * One request for video data, queued in PlaybackQueue by its RequestType and sent by
 * VideoRequestHelper; state is a TaskState.
 */
public class MediaTask {
    public int type;
    public int state;
}
