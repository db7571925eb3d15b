package com.uc.browser.myvideo.data;

/**
 * A view of a video's episodes (the drama list): told when the episode data changed, and of the
 * player's progress.
 */
public interface DramaDataObserver {
    void refreshDramaData();

    void onPlayerProgress(int progress);
}
