package com.uc.browser.myvideo.data2;

/**
 * Told by VideoDownloadManager2.notifyListeners when a video download changes state.
 */
public interface ErrorListener {
    void onDownloadStateChanged();
}
