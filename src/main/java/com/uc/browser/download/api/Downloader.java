/*
 * A shared download of one resource that observers and consumers read from: consumers attach or
 * detach, seek, read bytes into a buffer and ask whether a range is ready, while the owner can
 * pause, cancel or limit the network. getKey identifies the download, and VideoCacheManager uses
 * it to find its entry.
 */
package com.uc.browser.download.api;

public interface Downloader
{
    void          setNetworkLimited(boolean flag);

    void         setPaused(final boolean flag);

    void         attach(DownloadObserver observer);

    boolean      isAttached(DownloadObserver observer);

    void         detach(DownloadObserver observer);

    void         addConsumer(DownloadObserver consumer);

    void         removeConsumer(DownloadObserver consumer);

    long         getContentLength();

    long         getDownloadedSize();

    long         seek(DownloadObserver consumer, final long index);

    void         notifyReady(DownloadObserver consumer);

    long         findOffset(Object obj);

    boolean      isSuspended(DownloadObserver consumer);

    int          read(DownloadObserver consumer, byte[] obuf, final int count);

    boolean      isRangeReady(final long wishindex);

    void         cancel();

    boolean      isDone();

    String       getKey();

    boolean      isPaused();

    DownloadState getDownloadState();

    int          getState();
}
