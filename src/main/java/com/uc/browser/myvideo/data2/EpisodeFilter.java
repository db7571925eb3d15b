package com.uc.browser.myvideo.data2;

/**
 * Which episodes VideoDownloadManager2.collectMatchingEpisodes picks: those still downloading
 * (waiting, running, paused or failed) or those completed.
 */
public final class EpisodeFilter {
    public static final int DOWNLOADING = 1;
    public static final int COMPLETED = 2;

    private EpisodeFilter() {
    }
}
