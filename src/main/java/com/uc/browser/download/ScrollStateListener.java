/*
 * Callback that DownloadListView's scroll relay invokes with each new AbsListView scroll state.
 */
package com.uc.browser.download;

public interface ScrollStateListener {
    void onScrollStateChanged(int i);
}
