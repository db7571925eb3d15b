package com.uc.browser.mediaplayer;

/**
 * One episode of a VideoList, as the drama selector shows it: its number and title, its page
 * and poster, and whether it is new, downloadable or only related.
 */
public class VideoItem {
    public int id;
    public String videoId;
    public int strategy;
    public int number;
    public String title;
    public String subtitle;
    public String pageUrl;
    public String url;
    public String imageUrl;
    public int duration;
    public boolean isNew;
    public boolean downloadable;
    /** Already saved on this device; the drama selector flags such items. */
    public boolean downloaded;
    public boolean isRelated;
}
