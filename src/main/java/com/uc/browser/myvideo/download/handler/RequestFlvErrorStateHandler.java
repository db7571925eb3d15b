/*
 * Marks a downloading task as failed after its URL request fails. It sets the error DownloadState
 * and the language field, refreshes the list and releases the scheduler so the next task can
 * start.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;

public final class RequestFlvErrorStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        // Skipped while another handler holds the handling flag; this handler never sets the flag
        // itself.
        if (currentTask.handling
                || currentTask.currentEpisode != DownloadState.downloading.code) {
            return;
        }
        new StringBuilder("title: ").append(currentTask.title).append("handle requestFlvError state.");
        currentTask.currentEpisode = DownloadState.error.code;
        currentTask.language = "de1000";
        // 刷新显示列表
        DownloadManager.getVideoDownloadManager().getRefresher().reset();
        DownloadManager.getVideoDownloadManager().getNetworkStatus();
        // 结束
        DownloadScheduler.release();
    }
}
