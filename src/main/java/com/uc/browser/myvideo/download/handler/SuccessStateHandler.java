/*
 * Finishes a completed task. It records each episode's file path and size from its download task,
 * flushes completed tasks, refreshes views, notifies listeners, re-enables downloading in the
 * group manager and sends message 1726. It then reports completion statistics from the last
 * episode's download task, the summed episode sizes, episodeCount, the episode-count range and
 * year. Unlike most handlers it does not require the downloading DownloadState. It takes the
 * handling flag and clears it at the end.
 */
package com.uc.browser.myvideo.download.handler;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.mediaplayer.DownloadStatsHelper;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.SegmentParser;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.framework.MessageDispatcher;

import java.io.File;
import java.util.List;

/**
 * 下载完成结束状态.
 */
public final class SuccessStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        if (currentTask.handling) {
            return;
        }
        currentTask.handling = true;
        new StringBuilder("title: ").append(currentTask.title).append("handle complete state.");
        VideoDownloadManager2 manager = DownloadManager.getVideoDownloadManager();
        // This must run before the statistics below, because it fills each episode's duration,
        // which the size sum uses.
        fillSegmentInfo(currentTask);
        manager.flushCompletedTasks();
        // 刷新显示列表
        manager.getRefresher().reset();
        manager.notifyDataChanged();
        VideoDownloadManager2.notifyListeners();
        DownloadManager.getVideoDownloadManager().getGroupManager().setDownloadEnabled(true);
        DownloadReporter.getDispatcher();
        MessageDispatcher.sendEmptyMessageDelayed(1726, 0L);
        // 统计
        List episodes = currentTask.episodes;
        if (episodes != null && episodes.size() > 0) {
            final VideoEpisode lastEpisode = (VideoEpisode) episodes.get(episodes.size() - 1);
            // Statistics are reported only when the last episode holds a download task id in
            // number.
            if (lastEpisode != null && lastEpisode.number > 0) {
                manager.getDownloader();
                DownloadTaskData task = DownloadTaskManager.getTask(lastEpisode.number);
                int size = 0;
                // Sums the episode durations that fillSegmentInfo set to each download's current
                // size. For example, 300 and 200 give 500, and only a positive total reports
                // download data.
                for (VideoEpisode ep : (List<VideoEpisode>)episodes) {
                    size = (int) (ep.duration + size);
                }
                if (size > 0) {
                    PlayerStatsReporter.reportDownloadData(true, task, currentTask);
                }
                switch (currentTask.episodeCount) {
                    case 0:
                        StatsModel.addCustomStats("video_dy108");
                        break;
                    case 1:
                        StatsModel.addCustomStats("video_dy110");
                        break;
                    case 2:
                        StatsModel.addCustomStats("video_dy95");
                        break;
                    default:
                        break;
                }
                int type = currentTask.episodeCount;
                // episodeCount 2 buckets the number of episodes into up to 50, 51 to 100, 101 to
                // 300, or more; for example, 120 episodes falls in the 101 to 300 bucket.
                if (type == 2) {
                    int episodeCount = episodes.size();
                    if (episodeCount <= 50) {
                        StatsModel.addCustomStats("video_dy112");
                    } else if (episodeCount <= 100) {
                        StatsModel.addCustomStats("video_dy114");
                    } else if (episodeCount <= 300) {
                        StatsModel.addCustomStats("video_dy116");
                    } else {
                        StatsModel.addCustomStats("video_dy118");
                    }
                } else if (currentTask.year == 1) {
                    // Any other task with year 1 reports the last download's size when its task
                    // exists, plus a counter when vip is set.
                    if (task != null) {
                        DownloadStatsHelper.reportSizeStats(task.getSize(), true);
                    }
                    if (currentTask.vip) {
                        StatsModel.addCustomStats("video_dy161");
                    }
                }
            }
        }
        currentTask.handling = false;
    }

    /**
     * Looks up each episode's download task by its number and stores the file path as task path,
     * separator, then task name. It copies the current size into duration and marks the task as
     * not paused. Null episodes and episodes without a download task are skipped.
     */
    private static void fillSegmentInfo(VideoDetail video) {
        if (video != null) {
            List<VideoEpisode> episodes = SegmentParser.getEpisodes(video);
            for (VideoEpisode episode : episodes) {
                if (episode != null) {
                    DownloadManager.getVideoDownloadManager().getDownloader();
                    DownloadTaskData task = DownloadTaskManager.getTask(episode.number);
                    if (task != null) {
                        episode.url = task.getString("download_taskpath") + File.separator +
                                task.getString("download_taskname");
                        episode.duration = task.getCurrentSize();
                        DownloadManager.getVideoDownloadManager().getDownloader();
                        DownloadTaskManager.setTaskPaused(task.getInt("download_taskid"), false);
                    }
                }
            }
        }
    }
}
