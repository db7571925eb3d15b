package com.uc.browser.myvideo.data;

/**
 * A view of the video downloads, held weakly in VideoDownloadManager2.observers: told when the
 * download data changed, when it was reloaded so that the view rebuilds too, and when the
 * progress of the downloads moved.
 */
public interface VideoDataObserver {
    void onDataChanged();

    void onDataReloaded();

    void onDownloadDataChanged();
}
