/*
 * One site item built from a show_sites entry: decoded icon and background, title, url, and type 0
 * for text layout or 1 otherwise.
 */
package com.uc.browser.homepage.data;

import android.graphics.Bitmap;

public final class HomeEntry {
    Bitmap background;
    public Bitmap icon;
    public String title;
    public int type;
    public String url;

    @Override
    public final String toString() {
        return "title : " + this.title + " url :" + this.url;
    }
}
