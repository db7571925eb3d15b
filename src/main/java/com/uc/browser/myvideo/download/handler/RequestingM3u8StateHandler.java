/*
 * Starts fetching the M3U8 playlist for the first media URL of a task, which is stored in
 * description, using a new M3u8Downloader. The downloader writes into the directory held in the
 * task's cover field. When that field is empty, it uses a new directory under the video data path
 * named by the current time in milliseconds.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.m3u8.M3u8Downloader;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;

public final class RequestingM3u8StateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail currentTask) {
        if (currentTask.handling
                || currentTask.currentEpisode != DownloadState.downloading.code) {
            return;
        }
        currentTask.handling = true;
        new StringBuilder("title: ").append(currentTask.title).append("handle requestingM3u8 state.");
        // 请求m3u8 url
        M3u8Downloader downloader = new M3u8Downloader();
        if (currentTask != null) {
            downloader.video = currentTask;
            downloader.dirPath = currentTask.cover;
            if (StringUtils2.isEmpty(downloader.dirPath)) {
                downloader.dirPath = StringUtils2.concat(new CharSequence[]{
                        StoragePathHelper.getVideoDataPath(),
                        System.currentTimeMillis() + "/"});
            }
            String url = currentTask.description;
            // An empty description starts nothing and leaves the handling flag set.
            if (StringUtils2.isNotEmpty(url)) {
                downloader.retryWithUrl(url);
            }
        }
    }
}
