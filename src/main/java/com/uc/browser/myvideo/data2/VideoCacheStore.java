package com.uc.browser.myvideo.data2;

/**
 * The store of the video downloads: flush moves the finished download groups into the store of
 * completed ones and saves it, before the player hands a new offline download on.
 */
public final class VideoCacheStore {
    private static final VideoCacheStore instance = new VideoCacheStore();

    private VideoCacheStore() {
    }

    public static VideoCacheStore getInstance() {
        return instance;
    }

    public void flush() {
        DownloadManager.getVideoDownloadManager().flushCompletedTasks();
    }
}
