/*
 * Episode lookup data built by VideoUtils.createSegmentInfo and sent with message 1718.
 */
package com.uc.browser.myvideo;

public final class EpisodeQuery {
    public int srcId;
    public long time;
    public int videoId;
    public String title;
    public int episodeId;
    public int type;
}
