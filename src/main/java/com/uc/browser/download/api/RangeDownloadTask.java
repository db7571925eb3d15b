/*
 * A byte-range download that can be started and stopped, with a tag, a listener and a readable
 * state.
 */
package com.uc.browser.download.api;

public interface RangeDownloadTask
{
    Object getTag();

    void   setTag(Object obj);

    void   setListener(RangeDownloadListener downloadListener);

    int    getState();

    long   getTotalSize();

    void   start();

    void   stop();
}
