/*
 * Plain mutable holder of a bookmark title, URL and count, with no behavior.
 */
package com.uc.browser.cloudsync;

public final class BookmarkRecord
{
    public String title;
    public String url;
    public int count;
}
