/*
 * Turns a task's URI list in tags into download episodes and starts a segment download at the
 * first episode that can be resumed, then records statistics. On a task with no episodes it
 * creates one episode per URI and starts at index 0. On a task with episodes it requires exactly
 * one episode per URI. It then pauses the old download at the resume index and rebinds titles from
 * that index on. The handling flag guards against re-entry: every early exit clears it, while the
 * path that starts a download leaves it set.
 */
package com.uc.browser.myvideo.download.handler;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.download.state.DownloadState;

import java.util.ArrayList;

public final class CreatingStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        // Runs only when no other handler holds the task and its currentEpisode holds the
        // downloading DownloadState code, 1003.
        if (currentTask.handling
                || currentTask.currentEpisode != DownloadState.downloading.code) {
            return;
        }
        currentTask.handling = true;
        new StringBuilder("title: ").append(currentTask.title).append("handle creating state.");

        VideoDownloadManager2 manager = DownloadManager.getVideoDownloadManager();
        ArrayList uris = currentTask.tags;
        // With no URIs there is nothing to download, so the flag is released before returning.
        if (uris.size() == 0) {
            currentTask.handling = false;
            return;
        }
        // Index of the URI to download; it stays 0 when the episodes are freshly created.
        int nextIndex = 0;
        if (currentTask.episodes.size() <= 0) {
            // we have nothing currently. create episodes for all the uris
            for (String uri : (ArrayList<String>) uris) {
                VideoEpisode episode = new VideoEpisode();
                episode.episodeId = currentTask.id;
                episode.title = uri;
                manager.getGroupManager();
                VideoDownloadManager.addEpisode(currentTask, episode);
            }
        } else {
            // only if episodes and uris are corresponded with each other
            if (currentTask.tags.size() != currentTask.episodes.size()) {
                currentTask.handling = false;
                return;
            }
            // find the index resumed
            nextIndex = manager.findResumeIndex(currentTask.episodes);
            // A negative result from findResumeIndex means no episode can be resumed.
            if (nextIndex < 0) {
                currentTask.handling = false;
                return;
            }
            // need to pause task.
            VideoEpisode episode = (VideoEpisode) currentTask.episodes.get(nextIndex);
            if (episode == null) {
                currentTask.handling = false;
                return;
            }
            // A positive number is the id of an existing DownloadTaskManager task. It is paused
            // and zeroed so that the new segment download replaces it.
            int taskId = episode.number;
            if (taskId > 0) {
                manager.getDownloader();
                DownloadTaskManager.setTaskPaused(taskId, true);
                episode.number = 0;
            }
            // URIs are copied into titles from the resume index onward. For example, nextIndex 2
            // with 5 episodes updates episodes 2, 3 and 4, and episodes 0 and 1 keep their titles.
            for (int i = nextIndex; i < currentTask.episodes.size(); i++) {
                VideoEpisode ep = (VideoEpisode) currentTask.episodes.get(i);
                ep.title = (String) currentTask.tags.get(i);
            }
        }
        // refresh ui.
        manager.getRefresher().reset();
        // create download task
        new StringBuilder("title: ").append(currentTask.title).append(" create download task uri: ")
                .append((String) uris.get(0));
        // The segment download uses the URI at nextIndex, which is not always the first URI built
        // into the string above.
        manager.createSegmentDownload(currentTask, (String) uris.get(nextIndex), nextIndex);
        // One counter per download quality: normal, high, or any other value.
        VideoQuality quality = DownloadManager.getVideoQuality();
        switch (quality) {
            case normal:
                StatsModel.addCustomStats("video_dy91");
                break;
            case high:
                StatsModel.addCustomStats("video_dy92");
                break;
            default:
                StatsModel.addCustomStats("video_dy93");
        }
        // Further counters keyed on episodeCount values 0, 1 and 2; any other value records
        // nothing.
        switch (currentTask.episodeCount) {
            case 0:
                StatsModel.addCustomStats("video_dy107");
                StatsModel.addCustomStats("video_dy122");
                break;
            case 1:
                StatsModel.addCustomStats("video_dy109");
                break;
            case 2:
                StatsModel.addCustomStats("video_dy94");
                StatsModel.addCustomStats("video_dy123");
                break;
            default:
                break;
        }
        PlayerStatsReporter.reportDownload(-1, currentTask.height);
    }
}
