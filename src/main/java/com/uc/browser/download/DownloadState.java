package com.uc.browser.download;

/**
 * Where a download request comes from, kept in DownloadRequestInfo.priority (1-based). It decides
 * whether the create dialog is shown (ActionSwitchMap) and orders pending requests.
 */
public final class DownloadState {
    /** A link the user opened in a page. */
    public static final int DEFAULT = 1;
    /** A download the browser's own windows (skins, plug-ins) start at the user's request. */
    public static final int NORMAL = 2;
    /** A request handed over by another app. */
    public static final int EXTERNAL = 3;
    /** An add-on's download. */
    public static final int ADDON = 4;
    /** Add-on SDK downloads, urgent or not. */
    public static final int PRIORITY_HIGH = 5;
    public static final int PRIORITY_NORMAL = 6;
    /** Silent downloads nobody waits on. */
    public static final int BACKGROUND = 7;

    private DownloadState() {
    }
}
