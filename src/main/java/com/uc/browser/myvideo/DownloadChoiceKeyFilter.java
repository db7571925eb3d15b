/*
 * Handles button clicks in the storage-path radio dialog that MyVideoWindow builds. Picking an
 * option switches the download path between primary and secondary. If the path being left is out
 * of space, it also resets every downloading or failed video so it starts over. Any click except
 * confirm then refreshes the owner's home window; every click dismisses the dialog and is reported
 * as handled.
 */
package com.uc.browser.myvideo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.download.handler.WorkState;
import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DownloadChoiceKeyFilter implements OnDialogKeyCodeFilter {
  final MyVideoWindow owner;

  DownloadChoiceKeyFilter(final MyVideoWindow owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onButtonCheck(final AbstractDialog dialog, final int buttonId) {
    if (buttonId == owner.localChoiceId) {
      // A reset is needed only when the current path is secondary and getFreeSpaceForCache reports
      // a negative value; if the path is already primary, only the path setter and the refresh
      // below run.
      boolean needResetTasks;

      // 切换前的路径空间不足时，需要重置下载中和下载出错的任务
      if (DownloadManager.isDownloadPathSecondary()) {
        final long freeSpace = VideoUtils.getFreeSpaceForCache();
        needResetTasks = freeSpace < 0;
      } else {
        needResetTasks = false;
      }
      // The path is switched before the reset loop, so tasks rebuilt below are scheduled against
      // the new path.
      DownloadManager.setDownloadPathPrimary();

      if (needResetTasks) {
        VideoDownloadManager2 manager = DownloadManager.getVideoDownloadManager();
        // Null entries in the group list are skipped; every other entry is checked against its
        // stored state.
        for (VideoDetail vd : (ArrayList<VideoDetail>) manager.getGroupManager().downloadGroups.details) {
          if (vd == null) {
            continue;
          }
          // The duration field holds a WorkState code here, and the code below writes a new code
          // back into it.
          WorkState state = WorkState.fromCode(vd.duration);
          // Only downloading and failed entries are reset; finished or idle entries keep all their
          // fields.
          if (state == WorkState.downloading || state == WorkState.downloadError) {
            vd.fileSize = 0L;
            vd.priority = -1;
            vd.playCount = 0L;
            vd.vip = false;
            vd.commentCount = 0;
            vd.level = 0;
            vd.score = 0L;
            vd.hasTrailer = false;
            vd.resumable = false;
            vd.releaseTime = 0L;
            vd.lastPlayTime = 0L;
            vd.free = false;
            vd.hasSubtitle = false;
            vd.genres.clear();
            vd.tags.clear();

            // Each episode with a positive number has its download task paused through
            // DownloadTaskManager; null episodes and numbers of zero or below are left alone.
            Iterator<VideoEpisode> it = vd.episodes.iterator();
            while (it.hasNext()) {
              VideoEpisode episode = it.next();
              if (episode == null) {
                continue;
              }

              if (episode.number > 0) {
                manager.getDownloader();
                DownloadTaskManager.setTaskPaused(episode.number, true);
              }
            }
            // The episode list is cleared only after the loop above, because pausing needs each
            // episode's number.
            vd.episodes.clear();
            List<String> list = new ArrayList<String>();
            // The old cover path is queued for background work before the field is overwritten two
            // lines below; after that it can no longer be reached.
            list.add(vd.cover);
            VideoUtils.runInBackground(list);
            // 改封面
            vd.cover = StringUtils2.concat(new CharSequence[]{StoragePathHelper.getVideoDataPath(), System.currentTimeMillis() + "/"});
            // An entry with exactly two episodes restarts at requestingM3u8; every other count
            // restarts at creating, and all of them wait for scheduling.
            if (vd.episodeCount == 2) {
              vd.duration = WorkState.requestingM3u8.code;
            } else {
              vd.duration = WorkState.creating.code;
            }
            vd.currentEpisode = DownloadState.watting.code;
          }
        }
        // After the loop, the refresher is reset and the scheduler is released so the rebuilt
        // entries get scheduled again.
        manager.getRefresher().reset();
        manager.getNetworkStatus();
        DownloadScheduler.release();
      }
    } else if (buttonId == owner.downloadedChoiceId) {
      boolean needResetTasks;
      if (DownloadManager.isDownloadPathPrimary()) {
        long freeSpace = VideoUtils.getFreeSpaceForCache();
        needResetTasks = freeSpace < 0;
      } else {
        needResetTasks = false;
      }
      DownloadManager.setDownloadPathSecondary();

      if (needResetTasks) {
        VideoDownloadManager2 manager = DownloadManager.getVideoDownloadManager();
        for (VideoDetail vd : (ArrayList<VideoDetail>) manager.getGroupManager().downloadGroups.details) {
          if (vd == null) {
            continue;
          }
          WorkState state = WorkState.fromCode(vd.duration);
          if (state == WorkState.downloading || state == WorkState.downloadError) {
            vd.fileSize = 0L;
            vd.priority = -1;
            vd.playCount = 0L;
            vd.vip = false;
            vd.commentCount = 0;
            vd.level = 0;
            vd.score = 0L;
            vd.hasTrailer = false;
            vd.resumable = false;
            vd.releaseTime = 0L;
            vd.lastPlayTime = 0L;
            vd.free = false;
            vd.hasSubtitle = false;
            vd.genres.clear();
            vd.tags.clear();

            Iterator<VideoEpisode> it = vd.episodes.iterator();
            while (it.hasNext()) {
              VideoEpisode episode = it.next();
              if (episode == null) {
                continue;
              }

              if (episode.number > 0) {
                manager.getDownloader();
                DownloadTaskManager.setTaskPaused(episode.number, true);
              }
            }
            vd.episodes.clear();

            final List<String> list = new ArrayList<String>();
            list.add(vd.cover);
            VideoUtils.runInBackground(list);
            // 改封面
            vd.cover = StringUtils2.concat(new CharSequence[]{StoragePathHelper.getVideoDataPath(), System.currentTimeMillis() + "/"});
            if (vd.episodeCount == 2) {
              vd.duration = WorkState.requestingM3u8.code;
            } else {
              vd.duration = WorkState.creating.code;
            }
            vd.currentEpisode = DownloadState.watting.code;
          }
        }

        manager.getRefresher().reset();
        manager.getNetworkStatus();
        DownloadScheduler.release();
      }
    } else if (buttonId == AbstractDialog.confirmButtonId) {
      dialog.dismiss();
      return true;
    }

    // Reached after either path option and for any unrecognised button id.
    owner.refreshHomeWindow();
    dialog.dismiss();
    return true;
  }
}
