package com.uc.browser.myvideo;

/**
 * Whether a finished video download is played here or handed to the torrent (Xunlei) add-on.
 */
public final class MyVideoHelper {
    private MyVideoHelper() {
    }

    /** False for a torrent, by its link or its "application/x-bittorrent" type. */
    public static boolean canPlayInline(String uri, String mimeType) {
        String extension = "application/x-bittorrent".equals(mimeType) ? "torrent" : null;
        return !VideoUtils.isTorrentLink(uri, extension);
    }
}
