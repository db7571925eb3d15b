/*
 * Moves a downloading task into the error DownloadState, refreshes the list and releases the
 * scheduler so the next queued task can start. It then reports statistics about the failed
 * download task. When no current download task is found, no statistics are reported.
 */
package com.uc.browser.myvideo.download.handler;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.mediaplayer.DownloadStatsHelper;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;

/**
 * 三步处理流程: 第一步, 更新界面与状态. 第二步, 开始等待中的下载任务. 第三步, 数据统计.
 */
public final class DownloadErrorStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        if (currentTask.handling
                || currentTask.currentEpisode != DownloadState.downloading.code) {
            return;
        }
        currentTask.handling = true;
        new StringBuilder("title: ").append(currentTask.title).append("handle downloadError state.");
        // The flag is cleared at once, so the steps below run without holding it.
        currentTask.handling = false;
        // 设置状态
        currentTask.currentEpisode = DownloadState.error.code;
        // 刷新显示列表
        DownloadManager.getVideoDownloadManager().getRefresher().reset();
        DownloadManager.getVideoDownloadManager().getNetworkStatus();
        // 结束
        DownloadScheduler.release();
        DownloadTaskData task = DownloadManager.getVideoDownloadManager().getCurrentDownloadTask(currentTask);
        if (task != null) {
            // A year above 1 takes the first branch. Otherwise a fixed counter and the download
            // data are reported, plus the size when it is positive or a separate counter when it
            // is zero or less.
            if (currentTask.year > 1) {
                PlayerStatsReporter.reportDownloadData(false, task, currentTask);
                // episodeCount 2 reports M3U8 statistics, passing the description, which holds the
                // first URL.
                if (currentTask.episodeCount == 2) {
                    StatsModel.addCustomStats("video_dy120");
                    DownloadStatsHelper.addM3u8Stats(task, currentTask.description);
                } else {
                    DownloadStatsHelper.addVideoSwitchStats(task, currentTask.hasSubtitle);
                }
            } else {
                StatsModel.addCustomStats("video_dy121");
                PlayerStatsReporter.reportDownloadData(false, task, currentTask);
                if (task.getSize() > 0) {
                    // report download size stats
                    DownloadStatsHelper.reportSizeStats(task.getSize(), false);
                } else {
                    StatsModel.addCustomStats("video_dy159");
                }
                DownloadStatsHelper.addVideoSwitchStats(task, currentTask.hasSubtitle);
            }
        }
    }
}
