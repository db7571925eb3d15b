package com.uc.browser.channel.base;

import android.os.Environment;

/** Where the browser keeps things: the bookmark path root and the default folder for saved files. */
public final class PathConfig {
    public static final String ROOT_DIR = BookmarkPaths.ROOT;

    /** The default folder for files the browser saves, ending with a separator. */
    public static String getDefaultDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/UCDownloads/";
    }
}
