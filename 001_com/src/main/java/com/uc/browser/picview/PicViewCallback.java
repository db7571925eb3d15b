package com.uc.browser.picview;

/**
 * Receives removal, clearing, display, update and current-item events for PicItem entries.
 */
public interface PicViewCallback {
    void onItemRemoved(PicItem picItem);

    void onClear();

    void onItemShown(PicItem picItem);

    void onItemUpdated(PicItem picItem);

    void onCurrentItemChanged(PicItem picItem);
}
