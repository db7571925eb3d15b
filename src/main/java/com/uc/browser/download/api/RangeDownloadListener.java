package com.uc.browser.download.api;

/**
 * From FragmentDownloader, onStart comes once before the first onData.
 */
public interface RangeDownloadListener
{
    void onStart(final DownloadTask2 task);

    int  onData(final DownloadTask2 task, byte[] data, final int offset, final int size);

    void onFinish(final DownloadTask2 task);

    void onError(final DownloadTask2 task, final int errcode);
}
