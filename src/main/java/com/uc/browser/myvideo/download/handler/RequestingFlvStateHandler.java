/*
 * Requests the list of video URLs for a task and moves the task on according to the result. handle
 * fails at once when there is no video data path; otherwise it queues an FlvRequest that carries
 * the task id and names itself as callback. The queue later calls onInfoUpdated or onProgress.
 * Each of these looks the task up again by id, clears handling, writes the next WorkState code
 * into duration and dispatches again through StateDispatcher.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.mediaplayer.CollectionQueueItem;
import com.uc.browser.mediaplayer.FlvRequest;
import com.uc.browser.mediaplayer.PlaybackQueue;
import com.uc.browser.mediaplayer.PlayerInfoListener;
import com.uc.browser.mediaplayer.RequestType;
import com.uc.browser.myvideo.ErrorLimits;
import com.uc.browser.myvideo.SortModeFlags;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestingFlvStateHandler
        implements PlayerInfoListener, StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        if (currentTask.handling
                || currentTask.currentEpisode != DownloadState.downloading.code) {
            return;
        }
        currentTask.handling = true;
        new StringBuilder("title: ").append(currentTask.title).append("handle requestingFlv state.");

        // 请求flv
        if (StringUtils2.isEmpty(StoragePathHelper.getVideoDataPath())) {
            // Without a video data path nothing can be stored. A toast is shown, duration is set
            // to requestError and the dispatch routes to RequestFlvErrorStateHandler.
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().refresh();
            toast.show((byte) 0, ThemeResources.getString(2070), 1);
            currentTask.handling = false;
            currentTask.duration = WorkState.requestError.code;
            DownloadManager.getVideoDownloadManager().getRefresher().reset();
            StateDispatcher.dispatch(currentTask);
        } else {
            // The request carries only the task id, so the callbacks must look the task up again
            // and return quietly if it is gone.
            FlvRequest request = VideoUtils.buildPlayerConfig(currentTask);
            request.taskId = currentTask.id;
            request.callback = this;
            request.type = RequestType.DOWNLOAD;
            PlaybackQueue.getInstance().add(request);
        }
    }

    @Override
    public final void onInfoUpdated(CollectionQueueItem queueItem, HashMap config) {
        // URLs arrive under the url key of the config map. A missing or empty list, a null item or
        // an item that is not an FlvRequest is ignored.
        ArrayList urls = (ArrayList) config.get("url");
        config.get("resolution");
        if (urls == null || urls.size() == 0 || queueItem == null ||
                !(queueItem instanceof FlvRequest)) {
            return;
        }
        long id = ((FlvRequest)queueItem).taskId;
        VideoDetail task = DownloadManager.getVideoDownloadManager().getGroupManager().getTaskById(id);
        if (task == null) {
            return;
        }
        // The task's URIs are replaced with the new URLs. year records their count and description
        // holds the first one; for example, three URLs give year 3.
        task.tags.clear();
        for (String url : (ArrayList<String>)urls) {
            task.tags.add(url);
        }
        task.year = urls.size();
        if (urls.size() > 0) {
            task.description = (String) urls.get(0);
        }
        task.handling = false;
        // The next state, requestingM3u8, makes RequestingM3u8StateHandler fetch from description.
        task.duration = WorkState.requestingM3u8.code;
        DownloadManager.getVideoDownloadManager().getDownloadStore();
        StateDispatcher.dispatch(task);
    }

    @Override
    public final void onProgress(CollectionQueueItem queueItem,
                                 int error) {
        if (queueItem == null || !(queueItem instanceof FlvRequest)) {
            return;
        }
        long id = ((FlvRequest)queueItem).taskId;
        VideoDetail task = DownloadManager.getVideoDownloadManager().getGroupManager().getTaskById(id);
        if (task == null) {
            return;
        }
        // There are three outcomes. A task with no episodes but known URIs moves on to
        // requestingM3u8 with its first URI. A task with no episodes and no URIs becomes
        // requestError. A task with episodes becomes downloadError, with flags set one below
        // ErrorLimits.DOWNLOAD.
        if (task.episodes.size() <= 0) {
            if (task.tags.size() != 0) {
                task.year = task.tags.size();
                task.description = (String) task.tags.get(0);
                task.viewTime = SortModeFlags.SECOND - 1;
                task.handling = false;
                task.duration = WorkState.requestingM3u8.code;
            } else {
                task.handling = false;
                task.duration = WorkState.requestError.code;
            }
        } else {
            task.handling = false;
            task.flags = ErrorLimits.DOWNLOAD - 1;
            task.duration = WorkState.downloadError.code;
        }
        // 更新界面
        DownloadManager.getVideoDownloadManager().getRefresher().reset();
        DownloadManager.getVideoDownloadManager().getDownloadStore();
        StateDispatcher.dispatch(task);
    }
}
