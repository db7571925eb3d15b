package com.uc.browser.myvideo.data;

/**
 * A view of the video downloads, held weakly in VideoDownloadManager2.observers: told when the
 * download data changed, and when it was reloaded so that the view rebuilds too.
 */
public interface VideoDataObserver {
    void onDataChanged();

    void onDataReloaded();
}
