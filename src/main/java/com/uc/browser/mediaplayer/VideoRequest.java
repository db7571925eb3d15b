package com.uc.browser.mediaplayer;

import java.util.List;

/**
 * A page's request to cache one episode of a video. DownloadCommand fills it from the page's JSON
 * (videoId, episodeId, srcId, srcType, uris, title, label, flags, index, url);
 * VideoRequestManager turns it into a download task, reading the detail fields below.
 */
public class VideoRequest {
    public String url;
    public String title;
    public int videoId;
    public int episodeId;
    public int srcId;
    public int srcType;
    public List uris;
    public String label;
    public int flags;
    public int index;

    // The fields VideoRequestManager reads into the task's VideoDetail.
    public int category;
    public int sourceId;
    public int siteId;
    public String subtitle;
    public byte rating;
    public byte quality;
    public long downloadCount;
    public int width;
    public int height;
    public int sortRank;
    public int resolution;
    public List tags;
    /** 2 for an m3u8 source (its segments in tags), else an flv one. */
    public int kind;
    /** Shown as a toast once the task is added, when it is a String. */
    public Object extra;
}
