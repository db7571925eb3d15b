/*
 * Handles a failed playlist request on the downloader's Handler thread. A video already marked as
 * an M3U8 download (episodeCount 2) is set to the download error state and saved. Otherwise
 * episodeCount becomes 1 when episodes has more than one entry, else 0, and finishCreating
 * completes creation.
 */
package com.uc.browser.myvideo.m3u8;

import com.uc.browser.myvideo.ErrorLimits;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.handler.StateDispatcher;
import com.uc.browser.myvideo.download.handler.WorkState;

final class M3u8FailTask
  implements Runnable
{
  final M3u8Downloader downloader;

  M3u8FailTask(M3u8Downloader paramM3u8Downloader)
  {
    this.downloader = paramM3u8Downloader;
  }

  @Override
  public final void run()
  {
    if (this.downloader.video.episodeCount == 2)
    {
      this.downloader.video.handling = false;
      this.downloader.video.flags = (ErrorLimits.requestFailed - 1);
      this.downloader.video.duration = WorkState.downloadError.code;
      DownloadManager.getVideoDownloadManager().getGroupManager().saveGroups();
      DownloadManager.getVideoDownloadManager().notifyDataChanged();
      StateDispatcher.dispatch(this.downloader.video);
    }
    else
    {
      if (this.downloader.video.episodes.size() > 1)
        this.downloader.video.episodeCount = 1;
      else
        this.downloader.video.episodeCount = 0;
      this.downloader.finishCreating();
    }
  }
}
