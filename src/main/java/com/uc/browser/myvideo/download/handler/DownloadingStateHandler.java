/*
 * Resumes a task through the video download manager when its currentEpisode holds the downloading
 * DownloadState code. Unlike most handlers, it neither checks nor sets the handling flag.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.state.DownloadState;

public final class DownloadingStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        if (currentTask.currentEpisode == DownloadState.downloading.code) {
            new StringBuilder("title: ").append(currentTask.title).append("handle downloading state.");
            DownloadManager.getVideoDownloadManager().resumeTask(currentTask);
        }
    }
}
