package com.uc.browser.myvideo;

/**
 * What the entries of the my-video home window do; {@link MyVideoWindow} carries them out.
 */
public interface MyVideoHomeCallback {
    void onFavouritesClicked();

    void onDownloadingClicked();

    void onHistoryClicked();

    void onDownloadServiceStopped();

    void onStoragePathClicked();

    void onRecordClicked();

    void onStopAllClicked();

    void onQualityClicked();

    void onAddShortcutClicked();
}
