package com.uc.browser.mediaplayer;

import java.util.List;

/**
 * Asks for the play sources of a video: the blocks to fetch one after another, and what the
 * answer is to be played with.
 */
public class CollectionQueueItem extends MediaTask {
    public String url;
    public String pageUrl;
    public String title;
    public int index;
    public int sourceType;
    public VideoPlayInfo playInfo;
    public VideoPlayInfo sourceItem;
    public VideoQuality quality;
    public VideoQuality defaultQuality;
    public List blocks;
    public int completedCount;
}
