package com.uc.browser.picview;

/**
 * Receives current-item, clearing, display and update events for PicItem entries.
 */
public interface PicViewCallback {
    void onCurrentItemChanged(PicItem picItem);

    void onClear();

    void onItemShown(PicItem picItem);

    void onItemUpdated(PicItem picItem);
}
