package com.uc.uidl.gen.homepagebanner;

/** One home page banner: its id, the page it opens, its image file and when it ends (seconds). */
public class HomePageBannerData {
    public String id;
    public String url;
    public String imagePath;
    public long endTime;
}
