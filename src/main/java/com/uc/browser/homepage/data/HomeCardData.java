/*
 * Mutable model of one homepage card, filled by HomeDataLoader from a Channel payload and by
 * HomeCache with cached values; both lists start empty and never null.
 */
package com.uc.browser.homepage.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class HomeCardData {
    /**
     * Holds one InfoReader for each link in the card's payload.
     */
    public ArrayList children;
    public String title;
    public String url;
    public String cacheKey;
    public String cacheValue;
    public String cachedTitle;
    public String cachedUrl;
    public String cachedDesc;
    public Bitmap icon;
    public String iconUrl;
    public int layoutType;
    /**
     * Tag strings taken from the payload.
     */
    public ArrayList items;

    public HomeCardData() {
        children = new ArrayList();
        items = new ArrayList();
    }
}
