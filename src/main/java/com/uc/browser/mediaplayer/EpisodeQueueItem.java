package com.uc.browser.mediaplayer;

/**
 * Asks about one episode, such as adding it to or removing it from the favourites (action 1 or 2).
 */
public class EpisodeQueueItem extends MediaTask {
    public int action;
    public EpisodeDescribeID describeId;
    public EpisodeDescribeID episode;
    public String sessionId;
}
