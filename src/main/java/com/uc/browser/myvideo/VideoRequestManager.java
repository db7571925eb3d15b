/*
 * Turns a video download request into a queued download task and starts queued tasks one at a
 * time. handleRequest rejects requests that already have a matching task. Otherwise it either adds
 * the task at once or, when the player plugin is missing, goes through a cache-space check that
 * leads to a toast or a confirmation dialog. addDownloadTask converts the request into a
 * VideoDetail, appends it to the group manager's detail list, persists the groups and notifies
 * listeners and the message handler. startNextTask later takes the first waiting detail from that
 * same list and hands it to StateDispatcher.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.app.AppContext;
import com.uc.browser.mediaplayer.VideoRequest;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data2.DialogButtonHandler;
import com.uc.browser.myvideo.data2.DialogCancelListener;
import com.uc.browser.myvideo.data2.DialogDismissListener;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.EpisodeDialogState;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.VideoDownloadManager;
import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.download.handler.StateDispatcher;
import com.uc.browser.myvideo.download.handler.WorkState;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.format.SizeFormatter;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

import java.util.Iterator;
import java.util.List;

/**
 * Every shown member is static, so the singleton instance holds no state of its own.
 */
public final class VideoRequestManager {

    private static final VideoRequestManager instance = new VideoRequestManager();

    private VideoRequestManager() {
    }

    public static VideoRequestManager getInstance() {
        return instance;
    }

    /**
     * A duplicate, found in either the group manager or the task cache, only shows the default
     * toast. With the player plugin installed, the configured quality is stamped on the request
     * and the task is added directly. While the notifier's dialog is already showing, a request
     * without the plugin and without low cache space is dropped here.
     */
    public static void handleRequest(VideoRequest videoRequest) {
        boolean exists;
        // Arguments go in the order video id, episode id, source id. addDownloadTask rebuilds the
        // query from category, siteId and sourceId, which hold those same ids when videoId is
        // positive, so both lookups use the same key.
        EpisodeQuery createSegmentInfo = VideoUtils.createSegmentInfo(videoRequest.videoId, videoRequest.episodeId, videoRequest.srcId, videoRequest.subtitle, videoRequest.downloadCount, videoRequest.width);
        if (!DownloadManager.getVideoDownloadManager().getGroupManager().hasTask(createSegmentInfo) && !DownloadManager.getVideoDownloadManager().getTaskCache().containsEpisode(createSegmentInfo)) {
            exists = false;
        } else {
            exists = true;
        }
        if (exists) {
            VideoUtils.showDefaultToast();
        } else if (VideoUtils.isPlayerPluginInstalled()) {
            // The quality enum is stored as its ordinal narrowed to a byte; for example, the third
            // constant becomes 2.
            videoRequest.quality = (byte) DownloadManager.getVideoQuality().ordinal();
            addDownloadTask(videoRequest);
        } else {
            EpisodeDialogState notifier = DownloadManager.getVideoDownloadManager().getNotifier();
            // In this branch the task is added right after the toast, with no dialog.
            if (VideoUtils.isCacheSpaceLow()) {
                ThemeManager.getInstance().reload();
                String string = ThemeResources.getString(2529);
                ToastManager.getInstance().show((byte) 0, string, 0);
                addDownloadTask(videoRequest);
            } else if (!notifier.dialogShowing) {
                // The minimum cache space, formatted as a size, is substituted into the dialog
                // message.
                long minCacheSpace = VideoUtils.getMinCacheSpace();
                ThemeManager.getInstance().reload();
                DialogLayoutBuilder dialogLayoutBuilder = new DialogLayoutBuilder(AppContext.context);
                String str = StringUtils2.format(ThemeResources.getString(2521), new String[]{SizeFormatter.formatSize(minCacheSpace)});
                dialogLayoutBuilder.setTitle(ThemeResources.getString(2520));
                dialogLayoutBuilder.getLayoutBuilder().addMessage(str);
                // Tablets place the secondary button first and phones place the primary first; in
                // both cases the secondary button is highlighted below.
                if (DialogLayoutBuilder.isTabletMode()) {
                    dialogLayoutBuilder.getLayoutBuilder().addButton(ThemeResources.getString(2523), notifier.secondaryButtonId).addButton(ThemeResources.getString(2522), notifier.primaryButtonId);
                } else {
                    dialogLayoutBuilder.getLayoutBuilder().addButton(ThemeResources.getString(2522), notifier.primaryButtonId).addButton(ThemeResources.getString(2523), notifier.secondaryButtonId);
                }
                dialogLayoutBuilder.highlightViewId = notifier.secondaryButtonId;
                // This branch never adds the task itself; the request is passed on only to the
                // click handler.
                dialogLayoutBuilder.clickInterceptor = new DialogButtonHandler(notifier, dialogLayoutBuilder, videoRequest);
                dialogLayoutBuilder.setOnCancelListener(new DialogCancelListener(notifier));
                dialogLayoutBuilder.setOnDismissListener(new DialogDismissListener(notifier));
                dialogLayoutBuilder.show();
                // Set after show, so another request arriving while the dialog is up skips this
                // branch.
                notifier.dialogShowing = true;
            }
        }
    }

    /**
     * A null request does nothing. An empty video data path shows a toast and returns before
     * anything is stored. After the detail is filled and possibly appended, the refresher is
     * reset, the groups are saved, the scheduler is released, listeners are notified, message 1759
     * carries the label to VideoTaskHandler, and the download is reported with the height.
     */
    public static void addDownloadTask(VideoRequest videoRequest) {
        if (videoRequest != null) {
            if (StringUtils2.isEmpty(StoragePathHelper.getVideoDataPath())) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().reload();
                toastManager.show((byte) 0, ThemeResources.getString(2070), 1);
                return;
            }
            VideoDetail videoDetail = new VideoDetail();
            // Ids are copied only for a positive videoId; otherwise they keep the VideoDetail
            // defaults, and the duplicate check below uses those defaults.
            if (videoRequest.videoId > 0) {
                videoDetail.category = videoRequest.videoId;
                videoDetail.sourceId = videoRequest.srcId;
                videoDetail.siteId = videoRequest.episodeId;
            }
            videoDetail.title = videoRequest.title;
            videoDetail.subtitle = videoRequest.subtitle;
            videoDetail.rating = videoRequest.rating;
            videoDetail.quality = videoRequest.quality;
            videoDetail.downloadCount = videoRequest.downloadCount;
            videoDetail.width = videoRequest.width;
            videoDetail.height = videoRequest.height;
            videoDetail.url = videoRequest.url;
            videoDetail.sortRank = videoRequest.sortRank;
            videoDetail.resolution = videoRequest.resolution;
            // Every uri becomes a tag and the first also becomes the description; the cast expects
            // the list to hold Strings.
            List list = videoRequest.uris;
            if (list != null && list.size() > 0) {
                videoDetail.tags.addAll(list);
                videoDetail.description = (String) list.get(0);
            }
            VideoDownloadManager groupManager = DownloadManager.getVideoDownloadManager().getGroupManager();
            // When a matching task already exists, this detail is not appended, but the fields
            // below are still written to it.
            if (!groupManager.hasTask(VideoUtils.createSegmentInfo(videoDetail.category, videoDetail.siteId, videoDetail.sourceId, videoDetail.subtitle, videoDetail.downloadCount, videoDetail.width))) {
                // Id from the current time with a random suffix
                videoDetail.id = (System.currentTimeMillis() * 10000) + ((long) Math.floor(Math.random() * 10000.0d));
                groupManager.downloadGroups.details.add(videoDetail);
            }
            // Source type 2 takes the m3u8 request work state and stores the tag count in year.
            // Any other type takes the flv request state. viewTime gets the matching SortModeFlags
            // value minus one.
            if (videoRequest.srcType == 2) {
                videoDetail.year = videoDetail.tags.size();
                videoDetail.duration = WorkState.requestingM3u8.code;
                videoDetail.viewTime = SortModeFlags.SECOND - 1;
            } else {
                videoDetail.duration = WorkState.requestingFlv.code;
                videoDetail.viewTime = SortModeFlags.FIRST - 1;
            }
            // New tasks start in the waiting state with autoDownload off; startNextTask selects
            // tasks by this waiting code.
            videoDetail.currentEpisode = DownloadState.watting.code;
            videoDetail.autoDownload = false;
            DownloadManager.getVideoDownloadManager().getRefresher().reset();
            DownloadManager.getVideoDownloadManager().getGroupManager().saveGroups();
            DownloadScheduler.release();
            VideoDownloadManager2.notifyListeners();
            DownloadReporter.getDispatcher();
            // VideoTaskHandler's 1759 branch either shows this label as a toast or sends 1638,
            // depending on the current window and player state.
            MessageDispatcher.sendMessage(1759, 0, 0, videoRequest.label);
            PlayerStatsReporter.reportDownload(1, videoDetail.height);
        }
    }

    /**
     * The groups are saved first in every case. If the scheduler allows a start, the first detail
     * in list order whose state is waiting is marked downloading and dispatched. When nothing is
     * waiting, the list is null or empty, or the scheduler refuses, only that first save happens.
     */
    public static void startNextTask() {
        VideoDetail videoDetail;
        VideoDownloadManager2 downloadCenter = DownloadManager.getVideoDownloadManager();
        downloadCenter.getGroupManager().saveGroups();
        if (DownloadScheduler.canStartTask()) {
            List<VideoDetail> list = DownloadManager.getVideoDownloadManager().getGroupManager().downloadGroups.details;
            if (list == null || list.size() == 0) {
                videoDetail = null;
            } else {
                Iterator<VideoDetail> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        videoDetail = null;
                        break;
                    }
                    videoDetail = it.next();
                    if (videoDetail.currentEpisode == DownloadState.watting.code) {
                        break;
                    }
                }
            }
        } else {
            videoDetail = null;
        }
        if (videoDetail != null) {
            videoDetail.currentEpisode = DownloadState.downloading.code;
            downloadCenter.getRefresher().reset();
            // A task whose work state is downloadError is set back to downloading before dispatch;
            // any other work state is left as it is.
            switch (WorkState.fromCode(videoDetail.duration)) {
                case downloadError:
                    videoDetail.duration = WorkState.downloading.code;
                    break;
                default:
                    break;
            }
            downloadCenter.getDownloader();
            StateDispatcher.dispatch(videoDetail);
            // Saved again so the downloading state is persisted, then the scheduler is released;
            // both steps run only when a task was started.
            downloadCenter.getGroupManager().saveGroups();
            DownloadScheduler.release();
        }
    }
}
