package com.uc.browser.mediaplayer;

/**
 * Names one episode of a video: the video, its source and album, and where the episode stands
 * in them. An id of 0 or below names none.
 */
public class EpisodeDescribeID implements Cloneable {
    public int id;
    public int videoId;
    public int srcId;
    public int sourceId;
    public int episodeId;
    public int episodeIndex;
    public int albumId;
    public int listIndex;

    public EpisodeDescribeID copy() {
        try {
            return (EpisodeDescribeID) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
