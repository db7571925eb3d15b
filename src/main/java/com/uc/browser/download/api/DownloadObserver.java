/*
 * Callbacks and settings for a party that watches a Downloader: it hears of attachment, state,
 * data and progress changes, and it carries a tag, timeout, chunk limit and consumer mode.
 */
package com.uc.browser.download.api;

public interface DownloadObserver
{
    void         onAttached(Downloader task);

    Downloader    start();

    void         onStateChanged(Downloader task, int state);

    void         onDataUpdated(Downloader task, final int offset, final long mode, final int bytesTransferred);

    void         onProgressUpdated(Downloader task, long downloadedBytes);

    void         setTag(Object obj);

    Object        getTag();

    void         setTimeout(long millis);

    long         getState();

    ConsumerMode  getConsumerMode();

    void         setChunkLimit(long size);
}
