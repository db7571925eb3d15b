package com.uc.browser.mediaplayer.config;

import android.net.Uri;

import java.io.File;

/**
 * Builds the play urls of videos the cache holds on disk (not the player-selection rules, which
 * are com.MelvaLor.media.PlayerConfig). A cached video is a directory and a file in it, such as
 * its index.m3u8; its play url is the file's file:// url, which the players open directly.
 */
public final class PlayerConfig {
    private static final PlayerConfig INSTANCE = new PlayerConfig();

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    /** The play url of file name in directory dir; null when either is empty. */
    public static String createLocalItem(String dir, String name) {
        if (dir == null || dir.length() == 0 || name == null || name.length() == 0) {
            return null;
        }
        return Uri.fromFile(new File(dir, name)).toString();
    }

    /** The same url as createLocalItem, under the name the download task list uses. */
    public static String create(String dir, String name) {
        return createLocalItem(dir, name);
    }

    /**
     * The play url of a cached file whose kind (urlSuffix) the players read from the file itself:
     * its file:// url.
     */
    public static String buildLocalPlayUrl(String dir, String name, String urlSuffix) {
        return createLocalItem(dir, name);
    }

    /**
     * Local play urls are plain file urls, so no state is held between plays: there is nothing to
     * drop before a list is rebuilt or when the player closes.
     */
    public static void reset() {
    }

    public static void onPlayerClosed() {
    }
}
