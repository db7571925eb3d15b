package com.uc.browser.channel.base;

/**
 * How synced bookmark paths are written: a path starts at ROOT and its folders are joined by
 * SEPARATOR, the same string; "`pc`" and "`pad`" mark the folders of other devices.
 */
public final class BookmarkPaths {
    public static final String SEPARATOR = "/";
    public static final String ROOT = SEPARATOR;
}
