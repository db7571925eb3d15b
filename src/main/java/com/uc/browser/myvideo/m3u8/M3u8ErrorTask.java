/*
 * Records a changed saved playlist on the downloader's video. It clears handling, stores the
 * comparison code, and sets the download-error state. Then it saves groups, notifies listeners and
 * dispatches the video, in that order.
 */
package com.uc.browser.myvideo.m3u8;

import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.handler.StateDispatcher;
import com.uc.browser.myvideo.download.handler.WorkState;

final class M3u8ErrorTask
  implements Runnable
{
  final M3u8Downloader downloader;
  final int errorCode;

  M3u8ErrorTask(M3u8Downloader paramM3u8Downloader, int paramInt)
  {
    this.downloader = paramM3u8Downloader;
    this.errorCode = paramInt;
  }

  @Override
  public final void run()
  {
    this.downloader.video.handling = false;
    // Stores the comparison code minus one. For example, code 3 is saved as 2.
    this.downloader.video.flags = (this.errorCode - 1);
    // The video's duration field holds a WorkState code here, not a length of time.
    this.downloader.video.duration = WorkState.downloadError.code;
    DownloadManager.getVideoDownloadManager().getGroupManager().saveGroups();
    DownloadManager.getVideoDownloadManager().notifyDataChanged();
    StateDispatcher.dispatch(this.downloader.video);
  }
}
