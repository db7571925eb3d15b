/*
 * Callbacks from a range task: onStart before the first data, onData for each array slice, then
 * onFinish or onError.
 */
package com.uc.browser.download.api;

public interface RangeDownloadListener
{
    void onStart(final RangeDownloadTask task);

    int  onData(final RangeDownloadTask task, byte[] data, final int offset, final int size);

    void onFinish(final RangeDownloadTask task);

    void onError(final RangeDownloadTask task, final int errcode);
}
