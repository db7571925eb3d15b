/*
 * Limits how many video downloads run at once and starts the next queued one when a download ends.
 */
package com.uc.browser.myvideo.download.state;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.myvideo.VideoRequestManager;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;

import java.util.List;

public final class DownloadScheduler {
    /**
     * 是否可以执行新的下载任务.
     */
    public static boolean canStartTask() {
        // Counts tasks whose currentEpisode holds the downloading code and compares the count with
        // the ConcurrentTaskNum setting, which defaults to 3. For example, 3 downloading tasks
        // with the default give false. A null or empty list also gives false.
        List videoList = DownloadManager.getVideoDownloadManager().getGroupManager().downloadGroups.details;
        if (videoList == null || videoList.size() == 0) {
            return false;
        }
        int downloadingCount = 0;
        for (VideoDetail detail : (List<VideoDetail>)videoList) {
            if (detail.currentEpisode == DownloadState.downloading.code) {
                downloadingCount++;
            }
        }
        return downloadingCount < SettingModel.getIntValueByKey("ConcurrentTaskNum", 3);
    }

    /**
     * 当前下载结束后, 释放后续操作.
     */
    public static void release() {
        // 刷新显示列表
        DownloadManager.getVideoDownloadManager().notifyRefresh();
        // Views and listeners are refreshed before VideoRequestManager is asked to start the next
        // task.
        VideoDownloadManager2.notifyListeners();
        VideoRequestManager.getInstance();
        VideoRequestManager.startNextTask();
    }
}
