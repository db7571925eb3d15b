/*
 * Coordinates segmented video downloads: each VideoDetail group owns a list of VideoEpisode
 * segments whose number field holds the downloader task id, and segments are started one after
 * another through DownloadTaskManager. Downloader callbacks arrive in onTaskProgress and
 * onTaskEvent. They find the owning group through the group manager, update its progress and speed
 * fields, move its currentEpisode (compared with DownloadState codes) and duration (compared with
 * WorkState codes), and hand changes to StateDispatcher. The constructor must run on the UI
 * thread. It repairs persisted group states, then moves finished groups into the task cache before
 * saving. Collaborators are created lazily by getters, and UI code hears about changes through
 * weakly held observers and a static listener list.
 */
package com.uc.browser.myvideo.data2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.EpisodeQuery;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.OldVideoDownloadItem;
import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.browser.myvideo.data.VideoDataObserver;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.download.handler.StateDispatcher;
import com.uc.browser.myvideo.download.handler.WorkState;
import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.TaskType;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.stat.wa.WaStat;
import com.uc.upload.EventRecord;
import com.uc.util.assistant.UCAssert;
import com.uc.upload.FileUtil;
import com.uc.util.format.SizeFormatter;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.NotificationBuilder;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives download callbacks as a TaskEventListener and the video data change notification as a
 * NotifyListener; both paths change the same group objects held by getGroupManager().
 */
public final class VideoDownloadManager2 implements TaskEventListener, NotifyListener {
    private DownloadTaskManager downloader = null;
    /**
     * Holds WeakReference entries wrapping VideoDataObserver instances; each notify loop unwraps
     * every entry and skips cleared ones, so a collected observer drops out of notifications
     * without being removed from the list.
     */
    public List observers = new ArrayList();
    /**
     * Time of the last notifyRefresh issued by updateSpeedStats; starting at 0 means the first
     * progress callback refreshes at once.
     */
    private long lastRefreshTime = 0L;
    private StateDispatcher taskStore = null;
    private DownloadScheduler networkStatus = null;
    /**
     * Its selectedIds and thirdButtonId are used by the low-storage check in onTaskEvent.
     */
    private EpisodeDialogState downloadNotifier = null;
    private RefreshCounter refresher = null;
    private ReceiverHolder receiverHolder = null;
    private VideoDownloadManager taskGroups = null;
    private VideoDownloadStore taskCache = null;
    /**
     * Static, so listeners registered through addListener are shared by every instance and stay
     * strongly held until removeListener is called.
     */
    private static final List listeners = new ArrayList();

    /**
     * Order matters: restoreStates rewrites persisted states before flushCompletedTasks looks for
     * groups equal to DownloadState.success.code, so groups restored into that state move to the
     * task cache in the same pass, and saveGroups then persists the trimmed list.
     */
    public VideoDownloadManager2() {
        UCAssert.mustInUiThread();

        restoreStates();
        flushCompletedTasks();
        getGroupManager().saveGroups();
        // Registration is skipped when the holder did not build a receiver.
        ReceiverHolder receiverHolder = getReceiverHolder();
        if (receiverHolder.receiver != null) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiverHolder.context.registerReceiver(receiverHolder.receiver, intentfilter);
        }
        // notify() answers this notification type by resetting the refresher.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_VIDEO_DATA_CHANGED);
    }

    /**
     * Moves every group whose currentEpisode equals DownloadState.success.code out of
     * downloadGroups.details into the task cache.
     */
    public final void flushCompletedTasks() {
        List list = getGroupManager().downloadGroups.details;
        int i = list.size();
        if (i > 0) {
            boolean needFlush = false;
            // Walks backwards so list.remove(j) does not shift entries still to be visited; a
            // forward loop would skip the element after each removal.
            for (int j = i - 1; j >= 0; j--) {
                VideoDetail videoDetail = (VideoDetail)list.get(j);
                if (videoDetail != null && videoDetail.currentEpisode == DownloadState.success.code) {
                    getTaskCache().add(videoDetail);
                    list.remove(j);
                    needFlush = true;
                }
            }

            // The cache is saved only when at least one group moved, so a call with nothing
            // finished writes nothing.
            if (needFlush) {
                getTaskCache().save();
            }
        }
    }

    /**
     * Returns positions in DRAMA_ID_LIST whose episode matches the filter, or null when map is
     * null. VIDEO_ID and SRC_ID must be present Integer values and DRAMA_ID_LIST a list. Any what
     * other than COMPLETED or DOWNLOADING yields an empty list.
     */
    public final List collectMatchingEpisodes(Map map, int what) {
        List<Integer> matchedList = null;

        if (map != null) {
            matchedList = new ArrayList<Integer>();
            int videoId = ((Integer)map.get("VIDEO_ID")). intValue();
            int sourceId = ((Integer)map.get("SRC_ID")). intValue();
            List dramaIdList = (List)map.get("DRAMA_ID_LIST");

            int index = 0;
            int dramaId = -1;
            String dramaTitle = null;
            // Each entry is either an Integer drama id or a String title, and the last seen of
            // each is carried forward: for [5, "Pilot", 6] the queries use (5, null), (5, "Pilot")
            // and (6, "Pilot").
            for (int k = 0; k < dramaIdList.size(); k++) {
                Object obj = dramaIdList.get(k);
                if (obj instanceof Integer) {
                    dramaId = ((Integer)obj).intValue();
                } else {
                    dramaTitle = (String)obj;
                }

                // getTaskState checks active groups first and falls back to the task cache, which
                // reports 1005.
                int state = getTaskState(VideoUtils.createSegmentInfo(videoId, dramaId, sourceId, dramaTitle, 0L, -1));
                // Example: if only the entry at position 2 reports 1005, COMPLETED returns [2];
                // results are positions in the list, not drama ids.
                if (what == EpisodeFilter.COMPLETED) {
                    if (state == 1005) {
                        matchedList.add(Integer.valueOf(index));
                    }

                } else if (what == EpisodeFilter.DOWNLOADING) {
                    // The codes 1002, 1003, 1004, 1006 and 1007 all count for this filter; 0 (no
                    // match) and 1005 do not.
                    if (state == 1003 || state == 1006 || state == 1004 || state == 1007 || state == 1002) {
                        matchedList.add(Integer.valueOf(index));
                    }
                }
                index++;
            }
        }

        return matchedList;
    }

    /**
     * Creates the downloader task for one segment of a group. A task that already exists for the
     * same URI first gets setTaskPaused(id, true). When episodeCount is 2 the file is named by the
     * segment index inside the group's cover directory; otherwise it gets a unique name in the
     * video data path.
     */
    public final void createSegmentDownload(VideoDetail downloadGroup, String taskUri, int segmentIndex) {
        DownloadTaskData download = getDownloader().findTaskByUri(taskUri);
        if (download != null) {
            // Bare getter calls before static DownloadTaskManager methods make sure the lazily
            // created downloader exists; the same pattern recurs throughout the class.
            getDownloader();
            DownloadTaskManager.setTaskPaused(download.getInt("download_taskid"), true);
        }

        boolean hasSegments;
        String taskDir;
        String taskName;

        if (downloadGroup.episodeCount == 2) {
            hasSegments = true;
        } else {
            hasSegments = false;
        }
        if (hasSegments) {
            taskName = String.valueOf(segmentIndex);
            taskDir = downloadGroup.cover;
        } else {
            // Example: title "Show" and segment 2 give "Show_2_" followed by the current
            // millisecond time, so repeated downloads of the same segment get different names.
            taskName = downloadGroup.title + "_" + String.valueOf(segmentIndex) + "_" + String.valueOf(System.currentTimeMillis());
            taskName = FileUtil.toValidFileName(taskName);
            // Names longer than 225 characters are cut to their first 224, while a name of exactly
            // 225 is kept; the extension is appended after this cut.
            if (!StringUtils2.isEmpty(taskName) && taskName.length() > 225) {
                taskName = taskName.substring(0, 224);
            }

            String s = "";
            // extensionMode 1 takes the extension from the URL, then from formatInfo; any other
            // mode, or an empty result, falls back to "vdat".
            if (downloadGroup.extensionMode == 1) {
                s = VideoUtils.getCachedFileNameFromUrl(taskUri);
                if (StringUtils2.isEmpty(s)) {
                    s = VideoUtils.getCachedFileName(downloadGroup.formatInfo);
                }
            }
            if (StringUtils2.isEmpty(s)) {
                s = "vdat";
            }
            taskName = taskName + "." + s;
            taskDir = StoragePathHelper.getVideoDataPath();
        }
        // The target directory is created when missing, before the task is added.
        if (!FileUtil.exists(taskDir)) {
            FileUtil.makeDirs(taskDir);
        }

        // When create returns null nothing is queued and the caller is not told.
        DownloadTaskData downloadData = DownloadTaskData.create(taskUri, taskDir, taskName, 0, 3);
        if (downloadData != null) {
            downloadData.setString("download_taskrefuri", downloadGroup.url);
            downloadData.setString("download_title", downloadGroup.title);
            // The group id, the group's year as the segment total and the segment index travel
            // with the task as extras, next to the referring URL and title.
            downloadData.setExtra("download_group_id", String.valueOf(downloadGroup.id));
            downloadData.setExtra("total_segment_of_the_group", String.valueOf(downloadGroup.year));
            downloadData.setExtra("current_segment_in_the_group", String.valueOf(segmentIndex));
            getDownloader();
            DownloadTaskManager.addTask(downloadData, false, true);
        }
    }

    /**
     * Type 8 records the task id on the matching episode, switches the group into the downloading
     * work state on the first such callback, and updates speed statistics. Every other type,
     * including 5, goes to completeGroup.
     */
    @Override
    public final void onTaskProgress(int type, int errorCode, DownloadTaskData data) {
        if (data != null) {
            switch (type) {
                case 8:
                    if (data != null) {
                        // The episode's number field receives the downloader's task id, which
                        // resumeTask, findResumeIndex and completeGroup later use to reach the
                        // task.
                        long groupId = getGroupManager().getTaskIdOf(data);
                        if (groupId > 0L) {
                            int episodeIndex = getGroupManager().indexOfEpisode(data);
                            if (episodeIndex >= 0) {
                                VideoDetail downloadGroup = getGroupManager().getTaskById(groupId);
                                if (downloadGroup != null) {
                                    java.util.List<VideoEpisode> episodes = SegmentParser.getEpisodes(downloadGroup);
                                    if (episodeIndex < episodes.size()) {
                                        VideoEpisode episode = episodes.get(episodeIndex);
                                        if (episode != null) {
                                            episode.number = data.getInt("download_taskid");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    VideoDetail downloadGroup = getGroupManager().getTaskByDownload(data);
                    if (downloadGroup != null) {
                        // Only the first callback after another work state does the full
                        // transition; later ones just call onUpdate, so the timing fields below
                        // are reset once per start.
                        if (downloadGroup.duration == WorkState.downloading.code) {
                            getRefresher().onUpdate();
                        } else {
                            // startTime is the base for firstDataDelay in updateSpeedStats, so it
                            // has to be set before updateSpeedStats runs below.
                            downloadGroup.startTime = System.currentTimeMillis();
                            downloadGroup.retryCount = 0;
                            
                            downloadGroup.reported = false;
                            downloadGroup.duration = WorkState.downloading.code;
                            getRefresher().onActivity();
                            DownloadManager.getVideoDownloadManager().getDownloadStore();
                            StateDispatcher.dispatch(downloadGroup);
                            notifyListeners();

                            // Observers get onDataReloaded here, a different callback from the
                            // ones sent by notifyDataChanged and notifyRefresh.
                            Iterator observerIter = observers.iterator();
                            while (observerIter.hasNext()) {
                                WeakReference obsRef = (WeakReference)observerIter.next();
                                VideoDataObserver observer = (VideoDataObserver) obsRef.get();

                                if (observer != null) {
                                    observer.onDataReloaded();
                                }
                            }
                            getRefresher().onUpdate();
                        }
                    }
                    updateSpeedStats(data);
                    break;
                // Type 5 has no handling of its own; it and any unknown type reach completeGroup,
                // which acts only for a group's first segment.
                case 5:
                default:
                    completeGroup(data);
                    break;
            }
        }

    }

    /**
     * Only DownloadTaskData payloads are handled, and types 4, 6, 7 and unknown types do nothing.
     * Type 2 syncs a group with its task state, type 3 updates speed stats and runs a one-time
     * free space check, and type 9 chains the next segment and detects group completion.
     */
    @Override
    public final void onTaskEvent(int type, Object obj) {
        if (obj != null) {
            if (obj instanceof DownloadTaskData) {
                DownloadTaskData data = (DownloadTaskData)obj;
                switch (type) {
                    case 2:
                        VideoDetail group = getGroupManager().getTaskByDownload(data);
                        if (group != null) {
                            DownloadState state = DownloadState.fromCode(data.getInt("download_state"));
                            switch (state) {
                                // A task that reports downloading resumes the group only when the
                                // group is not already marked downloading, so the same state does
                                // not trigger resumeTask twice.
                                case downloading:
                                    if (group.currentEpisode != DownloadState.downloading.code) {
                                        resumeTask(group);
                                    }
                                    break;
                                case pause:
                                    if (group.currentEpisode != DownloadState.pause.code) {
                                        // A pause with an error type while the network is up is
                                        // retried: resumeTask runs with the group's unchanged
                                        // state instead of the group being marked paused.
                                        if (AppInfo.isNetworkConnected() && !StringUtils2.isBlank(data.getString("download_errortype"))) {
                                            resumeTask(group);
                                        } else {
                                            group.currentEpisode = DownloadState.pause.code;
                                            getNetworkStatus();
                                            DownloadScheduler.release();
                                        }
                                    }
                                    break;
                                // The error type text is copied to group.language and the work
                                // state becomes downloadError; currentEpisode is left as it was.
                                case error:
                                    group.language = data.getString("download_errortype");
                                    group.duration = WorkState.downloadError.code;
                                    getRefresher().onActivity();
                                    getDownloadStore();
                                    StateDispatcher.dispatch(group);
                                    break;
                            }

                        }
                        break;
                    case 4:
                    case 6:
                    case 7:
                    default:
                        break;
                    // The storage check looks the manager and group up again through
                    // DownloadManager rather than through this instance.
                    case 3:
                        updateSpeedStats(data);
                        EpisodeDialogState notifier = getNotifier();
                        getDownloader();
                        if (obj != null && obj instanceof DownloadTaskData) {
                            DownloadTaskData downloadData = (DownloadTaskData)obj;
                            VideoDownloadManager2 manager = DownloadManager.getVideoDownloadManager();
                            VideoDetail videoDetail = manager.getGroupManager().getTaskByDownload(downloadData);
                            // Each group id is added to selectedIds before the check, so the check
                            // runs at most once per group while its id stays in that set.
                            if (videoDetail != null && !notifier.selectedIds.contains(Long.valueOf(videoDetail.id))) {
                                notifier.selectedIds.add(Long.valueOf(videoDetail.id));
                                long needSize = VideoUtils.getFreeSpaceForCache();
                                // A negative result from getFreeSpaceForCache means space is
                                // short; its magnitude is the byte count shown to the user.
                                if (needSize < 0L) {
                                    videoDetail.currentEpisode = DownloadState.pause.code;
                                    DownloadManager.getVideoDownloadManager().getRefresher().onActivity();
                                    DownloadManager.getVideoDownloadManager().getNetworkStatus();
                                    DownloadScheduler.release();
                                    // The group is set to pause before resumeTask, so resumeTask
                                    // takes its pause branch and removes the current task when its
                                    // state is 1002, 1003 or 1007.
                                    DownloadManager.getVideoDownloadManager().resumeTask(videoDetail);
                                    // Example: a result of -5000000 becomes 5000000, which
                                    // roundUpToBlock rounds and SizeFormatter formats into both
                                    // the text and the ticker.
                                    needSize = -needSize;
                                    if (needSize > 0L) {
                                        NotificationManager notificationmanager = (NotificationManager)AppContext.getApplicationContext().getSystemService("notification");
                                        Intent intent = new Intent();
                                        intent.setAction("com.MelvaLor.intent.action.INVOKE");
                                        intent.setPackage(AppContext.getPackageName());
                                        intent.putExtra("from_notification", true);
                                        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.context, 0, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
                                        ThemeManager.getInstance().ensureLoaded();
                                        String title = ThemeResources.getString(2525);
                                        String size = SizeFormatter.formatSize(VideoUtils.roundUpToBlock(needSize));
                                        title = StringUtils2.format(title, new String[] {
                                            size
                                        });
                                        String tickerMsg = StringUtils2.format(ThemeResources.getString(2528), new String[] {
                                            size
                                        });

                                        NotificationBuilder builder = new NotificationBuilder(AppContext.getApplicationContext());
                                        builder.smallIcon = R.drawable.notification_video_download_small;
                                        builder.largeIconResId = R.drawable.notification_video_download;
                                        builder.applyDefaults();
                                        builder.title = ThemeResources.getString(2524);
                                        builder.text = title;
                                        builder.ticker = tickerMsg;
                                        builder.contentIntent = pendingIntent;
                                        Notification notification = builder.build();

                                        // thirdButtonId serves as the notification id, so a later
                                        // notice posted with the same id replaces this one.
                                        notificationmanager.notify(notifier.thirdButtonId, notification);
                                    }

                                    // setFreeById(id, true) marks the group; resumeTask sets it
                                    // back to false when it re-enables a task.
                                    EpisodeDialogState.setFreeById(videoDetail.id, true);
                                }
                            }
                        }
                        break;
                    // Runs when a segment task finishes: the next segment is started first, then
                    // the finished segment's size and average speed are added to the group totals,
                    // and the group is marked successful if this was its last segment.
                    case 9: // finishTask
                        if (data != null && (data instanceof DownloadTaskData)) {
                            DownloadTaskData download = data;
                            VideoDetail downloadGroup = getGroupManager().getTaskByDownload(download);
                            if (downloadGroup != null) {
                                List taskUrls = downloadGroup.episodes;
                                int index = getGroupManager().indexOfEpisode(download);
                                // Only an index below size - 1 has a successor: with 3 segments,
                                // finishing index 1 starts index 2 and finishing index 2 starts
                                // nothing.
                                if (index >= 0 && index < taskUrls.size() - 1) {
                                    VideoEpisode nextEpisode = (VideoEpisode)taskUrls.get(index + 1);
                                    if (nextEpisode != null) {
                                        createSegmentDownload(downloadGroup, nextEpisode.url, index + 1);
                                    }
                                }
                            }
                        }
                        VideoDetail videoDetail1 = getGroupManager().getTaskByDownload(data);
                        if (videoDetail1 != null) {
                            // fileSize accumulates bytes of finished segments; updateSpeedStats
                            // adds the running segment's current size to it for the group total.
                            videoDetail1.fileSize = videoDetail1.fileSize + data.getCurrentSize();
                            new StringBuilder("averageSpeed: ").append(data.getInt("download_average_speed"));
                            videoDetail1.averageSpeedSum = videoDetail1.averageSpeedSum + data.getInt("download_average_speed");
                        }

                        VideoDownloadManager groupManager = getGroupManager();
                        boolean flag = false;
                        if (data == null) {
                            flag = false;
                        } else {
                            int segmentTotal = VideoUtils.getTotalSegments(data);
                            int segmentIndex = VideoUtils.getCurrentSegment(data);

                            // With a segment total on the task, the last segment is index total -
                            // 1; for a total of 3, index 2 completes the group.
                            if (segmentTotal > 0) {
                                if (segmentIndex == segmentTotal - 1) {
                                    flag = true;
                                }
                            } else {
                                // Without a segment total, completion is decided by comparing the
                                // task URI with the URL of the group's last episode.
                                long groupId = groupManager.getTaskIdOf(data);
                                if (groupId > 0L) {
                                    VideoDetail groupInfo1 = groupManager.getTaskById(groupId);
                                    if (groupInfo1 != null) {
                                        List episodes = groupInfo1.episodes;
                                        if (episodes != null && episodes.size() > 0) {
                                            String lastUri = data.getString("download_taskuri");
                                            VideoEpisode lastEpisode = (VideoEpisode) episodes.get(episodes.size() - 1);
                                            if (lastUri.equals(lastEpisode.url)) {
                                                flag = true;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Both the work state and the download state become success before
                        // dispatch, which is the download state flushCompletedTasks later moves
                        // into the task cache.
                        if (flag) {
                            long groupId = getGroupManager().getTaskIdOf(data);
                            if (groupId > 0L) {
                                VideoDetail downloadGroup = getGroupManager().getTaskById(groupId);
                                if (downloadGroup != null) {
                                    downloadGroup.duration = WorkState.success.code;
                                    downloadGroup.currentEpisode = DownloadState.success.code;
                                    getRefresher().onActivity();
                                    getDownloadStore();
                                    StateDispatcher.dispatch(downloadGroup);
                                    getNetworkStatus();
                                    DownloadScheduler.release();
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Updates the group's progress fields from a running segment task, then calls notifyRefresh at
     * most once per second. The segment total comes from the task, or from the group's episode
     * count when the task has none; -1 skips the group update.
     */
    private void updateSpeedStats(DownloadTaskData data) {
        long groupId = getGroupManager().getTaskIdOf(data);
        if (groupId > 0L) {

            int total = -1;
            VideoDownloadManager groupManager = getGroupManager();
            if (data == null) {
                total = -1;
            } else {
                total = VideoUtils.getTotalSegments(data);
                if (total <= 0) {
                    String url = data.getString("download_taskuri");
                    if (StringUtils2.isEmpty(url)) {
                        total = -1;
                    } else {
                        VideoDetail downloadGroup = groupManager.getTaskByDownload(data);
                        if (downloadGroup == null) {
                            total = -1;
                        } else {
                            List taskUrls = downloadGroup.episodes;
                            total = taskUrls.size();
                        }
                    }
                }
            }
            if (total > 0) {
                int index = getGroupManager().indexOfEpisode(data);
                if (index >= 0) {
                    VideoDetail downloadGroup = getGroupManager().getTaskById(groupId);
                    if (downloadGroup != null) {
                        // Example: 3000000 bytes in finished segments plus 500000 in the current
                        // one give 3500000, stored in playCount.
                        long completedSize = downloadGroup.fileSize + data.getCurrentSize();
                        // firstDataDelay is set only by the first callback with data, while
                        // playCount is still 0 or less; once playCount is positive the value is
                        // kept.
                        if (downloadGroup.playCount <= 0L && completedSize > 0L) {
                            downloadGroup.firstDataDelay = System.currentTimeMillis() - downloadGroup.startTime;
                        }

                        downloadGroup.playCount = completedSize;
                        downloadGroup.currentSegment = index;
                        // score keeps the last positive total size reported; a task with unknown
                        // size leaves the previous value.
                        if (data.getTotalSize() > 0L) {
                            downloadGroup.score = data.getTotalSize();
                        }
                        // commentCount gets the progress calcProgressPercent derives from the
                        // segment total, segment index and the current segment's sizes.
                        downloadGroup.commentCount = VideoUtils.calcProgressPercent(total, index, data.getCurrentSize(), data.getTotalSize());
                        // Every callback appends one speed sample, so speedSamples grows with each
                        // progress event of the group.
                        downloadGroup.speedSamples.add(Integer.valueOf(data.getInt("download_speed")));
                        new StringBuilder("speed seg: ").append(data.getInt("download_speed"));
                    }
                }
            }
        }
        System.currentTimeMillis();
        // The throttle applies even when no group matched: after a refresh at time T, callbacks at
        // T+400 and T+1100 ms refresh only at T+1100.
        if (System.currentTimeMillis() - lastRefreshTime >= 1000L) {
            lastRefreshTime = System.currentTimeMillis();
            notifyRefresh();
        }

    }

    /**
     * Acts only when the task URI equals the first episode's URL of a known group: every episode
     * task then gets setTaskPaused(number, true), the group is cleared, the refresher reset and a
     * toast shown. Tasks of later segments change nothing.
     */
    private void completeGroup(DownloadTaskData data) {
        if (!StringUtils2.isEmpty(data.getString("download_taskuri"))) {
            boolean isFirstSegment = false;
            VideoDownloadManager groupManager = getGroupManager();
            if (data != null) {
                long groupId = groupManager.getTaskIdOf(data);
                if (groupId > 0L) {
                    VideoDetail downloadGroup = groupManager.getTaskById(groupId);
                    if (downloadGroup != null) {
                        List episodes = downloadGroup.episodes;
                        if (episodes != null && episodes.size() > 0) {
                            String dataUri = data.getString("download_taskuri");
                            VideoEpisode firstEpisode = (VideoEpisode) episodes.get(0);
                            if (dataUri.equals(firstEpisode.url)) {
                                isFirstSegment = true;
                            }
                        }
                    }
                }
            }
            if (isFirstSegment) {
                VideoDownloadManager taskGroup = getGroupManager();
                VideoDetail videoDetail1 = taskGroup.getTaskByDownload(data);
                if (videoDetail1 != null) {
                    Iterator itr = videoDetail1.episodes.iterator();
                    while (itr.hasNext()) {
                        VideoEpisode taskData = (VideoEpisode)itr.next();
                        if (taskData != null) {
                            getDownloader();
                            DownloadTaskManager.setTaskPaused(taskData.number, true);
                        }
                    }

                    // The group is cleared only after the loop, which still reads its episode
                    // list.
                    getGroupManager().clearGroup(videoDetail1.id);
                    getRefresher().reset();
                    ToastManager toastmanager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastmanager.show((byte) 0, ThemeResources.getString(2077), 1);
                }
            }
        }
    }

    /**
     * Used by resumeTask for a segment without a task id; nothing happens when the group id does
     * not resolve or the segment is null.
     */
    private void startSegment(long taskId, VideoEpisode segment, int index) {
        VideoDetail downloadGroup = getGroupManager().getTaskById(taskId);
        if (downloadGroup != null && segment != null) {
            createSegmentDownload(downloadGroup, segment.url, index);
        }
    }

    /**
     * Maps a downloader error code to a message by prefix, with string 2089 for empty or unmatched
     * codes. "de701" is tested before "de7", so "de7015" gives 2087 while "de702" gives 2088.
     */
    public static String getErrorMessage(String errorCode) {
        ThemeManager.getInstance().ensureLoaded();
        String msg = ThemeResources.getString(2089);
        if (!StringUtils2.isEmpty(errorCode)) {
            if (errorCode.startsWith("de701")) {
                ThemeManager.getInstance().ensureLoaded();
                msg = ThemeResources.getString(2087);
            } else {
                if (errorCode.startsWith("de999")) {
                    ThemeManager.getInstance().ensureLoaded();
                    msg = ThemeResources.getString(2089);
                } else {
                    if (errorCode.startsWith("de7")) {
                        ThemeManager.getInstance().ensureLoaded();
                        msg = ThemeResources.getString(2088);
                    }
                    else if (errorCode.startsWith("de4") || errorCode.startsWith("de5") || errorCode.startsWith("de6") || errorCode.startsWith("de8")) {
                        // "de4", "de5", "de6" and "de8" share 2086; "de404", for example, gives
                        // 2086.
                        ThemeManager.getInstance().ensureLoaded();
                        msg = ThemeResources.getString(2086);
                    }
                    else if (errorCode.startsWith("de1000")) {
                        // Only "de1000" codes get 2517; other "de1" codes such as "de100" keep the
                        // default.
                        ThemeManager.getInstance().ensureLoaded();
                        msg = ThemeResources.getString(2517);
                    }
                }
            }
        }
        return msg;
    }

    /**
     * Equal values give only the downloaded size; otherwise the text is downloaded, a slash and
     * the total, with string 1180 used instead of a negative total.
     */
    public static String formatProgress(long downloaded, long total) {
        String result;
        long completeProgress = downloaded;
        if (downloaded == total) {
            result = FileUtil.formatFileSize((float)completeProgress);
        } else {
            StringBuilder progress = new StringBuilder();
            progress.append(FileUtil.formatFileSize((float)completeProgress));
            progress.append("/");
            if (total < 0) {
                ThemeManager.getInstance().ensureLoaded();
                progress.append(ThemeResources.getString(1180));
            } else {
                progress.append(FileUtil.formatFileSize((float)total));
            }
            result = progress.toString();
        }
        return result;
    }

    /**
     * Reports the matching active group's currentEpisode, or 0 when none matches; a 0 result
     * becomes 1005 when the task cache holds the episode, so an active non-zero state wins over
     * the cache.
     */
    public final int getTaskState(EpisodeQuery episode) {
        int taskState = 0;
        VideoDetail downloadGroup = getGroupManager().findTask(episode);
        if (downloadGroup == null) {
            taskState = 0;
        } else {
            taskState = downloadGroup.currentEpisode;
        }
        if (taskState == 0) {
            if (getTaskCache().findByQuery(episode) != null) {
                taskState = 1005;
            }
        }
        return taskState;
    }

    /**
     * Shows one text row with string 2096 and a default button, using DownloadReporter's context
     * and theme dimensions for margin and text size.
     */
    public static void showDetailDialog() {
        ThemeManager.getInstance().ensureLoaded();
        AbstractDialog dialog = new DialogLayoutBuilder(DownloadReporter.getContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) ThemeResources.getDimension(R.dimen.addon_detail_dialog_detail_margin);
        llp.setMargins(margin, margin, margin, margin);
        TextView desc = new TextView(DownloadReporter.getContext());
        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.dialog_item_text_size));
        desc.setTextColor(ThemeResources.getColor("dialog_text_color"));
        desc.setText(ThemeResources.getString(2096));
        dialog.newRow();
        dialog.addContent(desc, llp);
        dialog.newRow();
        dialog.addDefaultButton();
        dialog.show();
    }

    /**
     * Downloading or waiting becomes pause; pause or error becomes downloading when
     * DownloadScheduler.canStartTask() allows it, or waiting otherwise; any other state becomes
     * none. The new state is then pushed to the task or to the work state dispatch.
     */
    public final void switchGroupState(long taskId) {
        VideoDetail downloadGroup = getGroupManager().getTaskById(taskId);
        if (downloadGroup != null) {
            DownloadState originalState = DownloadState.fromCode(downloadGroup.currentEpisode);
            new StringBuilder("groupId: ").append(downloadGroup.id).append("title: ").append(downloadGroup.title).append(" orginal state: ").append(originalState);
            // Leaving pause or error resets resumeAttempts to 0 before the new state is chosen.
            if (downloadGroup.currentEpisode == DownloadState.pause.code || downloadGroup.currentEpisode == DownloadState.error.code) {
                downloadGroup.resumeAttempts = 0;
            }
            // Retrying from error records a custom stat for episodeCount 2 or 0, and for 0 also
            // commits an "ac_rt" event.
            if (downloadGroup.currentEpisode == DownloadState.error.code) {
                if (2 == downloadGroup.episodeCount) {
                    StatsModel.addCustomStats("video_dy123");
                } else if (0 == downloadGroup.episodeCount) {
                    StatsModel.addCustomStats("video_dy122");
                    EventRecord eventRecord = StatEventFactory.createEvent("ac_rt");
                    WaStat.getInstance().commit(eventRecord);
                }
            }

            DownloadState targetState = DownloadState.none;
            getNetworkStatus();
            originalState = DownloadState.fromCode(downloadGroup.currentEpisode);
            if (originalState == DownloadState.downloading || originalState == DownloadState.watting) {
                targetState = DownloadState.pause;
            } else if (originalState == DownloadState.pause || originalState == DownloadState.error) {
                if (DownloadScheduler.canStartTask()) {
                    targetState = DownloadState.downloading;
                } else {
                    targetState = DownloadState.watting;
                }
            }
            
            new StringBuilder("groupId: ").append(downloadGroup.id).append("title: ").append(downloadGroup.title).append(" dest state: ").append(targetState);
            downloadGroup.currentEpisode = targetState.code;
            getNetworkStatus();
            DownloadScheduler.release();
            // waiting returns right after the state is written, so no task is touched; pause also
            // drops the group from the receiver holder's items.
            switch (targetState) {
                case watting:
                    return;
                case pause:
                    getReceiverHolder().items.remove(downloadGroup);
                    break;
                default:
                    break;
            }
            // In the downloading or downloadError work states resumeTask adjusts the task using
            // the currentEpisode just written; otherwise the work state is dispatched again.
            if (downloadGroup.duration == WorkState.downloading.code || downloadGroup.duration == WorkState.downloadError.code) {
                resumeTask(downloadGroup);
            } else {
                getDownloadStore();
                int currentWorkState = downloadGroup.duration;
                WorkState workState = WorkState.none;
                workState = WorkState.fromCode(currentWorkState);
                // requestError is restarted as requestingFlv; every other work state is dispatched
                // unchanged.
                if (workState == WorkState.requestError) {
                    currentWorkState = WorkState.requestingFlv.code;
                } else {
                    currentWorkState = workState.code;
                }
                downloadGroup.duration = currentWorkState;
                getDownloadStore();
                StateDispatcher.dispatch(downloadGroup);
            }
        }
    }

    /**
     * Applies the group's currentEpisode to the segment chosen by findResumeIndex. With a live
     * task, downloading enables it when its state is 1004 or 1006 and clears the free flag, while
     * pause removes it when its state is 1002, 1003 or 1007. A segment without a task id is
     * started only for a downloading group; other states, or a task id whose task is gone, do
     * nothing.
     */
    public final void resumeTask(VideoDetail downloadGroup) {
        if (downloadGroup != null) {
            List taskUris = downloadGroup.episodes;
            int index = findResumeIndex(taskUris);
            if (index >= 0 && index < taskUris.size()) {
                VideoEpisode currentEpisode = (VideoEpisode)taskUris.get(index);
                if (currentEpisode != null) {
                    DownloadState state = DownloadState.fromCode(downloadGroup.currentEpisode);
                    int taskId = currentEpisode.number;
                    // 0 or less means onTaskProgress never recorded a task id for this segment.
                    if (taskId > 0) {
                        getDownloader();
                        DownloadTaskData task = DownloadTaskManager.getTask(taskId);
                        if (task != null) {
                            switch (state) {
                            case downloading:
                                if (task.getInt("download_state") == 1004 || task.getInt("download_state") == 1006) {
                                    getDownloader();
                                    DownloadTaskManager.setTaskEnabled(taskId, true);
                                    getNotifier();
                                    EpisodeDialogState.setFreeById(downloadGroup.id, false);
                                }
                                break;

                            case pause:
                                if (task.getInt("download_state") == 1003 || task.getInt("download_state") == 1002 || task.getInt("download_state") == 1007) {
                                    new StringBuilder("groupId: ").append(downloadGroup.id).append("title: ").append(downloadGroup.title).append(" pause");
                                    getDownloader();
                                    DownloadTaskManager.removeTask(taskId);
                                }
                                break;
                            default:
                                return;
                            }
                        }
                    } else if (state == DownloadState.downloading) {
                        startSegment(downloadGroup.id, currentEpisode, index);
                    }
                }
            }
        }
    }

    /**
     * Returns the task of the segment findResumeIndex selects, or null when there is none;
     * downloadGroup must be non-null.
     */
    public final DownloadTaskData getCurrentDownloadTask(VideoDetail downloadGroup) {
        DownloadTaskData task = null;

        List taskUris = downloadGroup.episodes;
        int index = findResumeIndex(taskUris);
        if (index >= 0 && index < taskUris.size()) {
            VideoEpisode currentEpisode = (VideoEpisode) taskUris.get(index);
            if (currentEpisode != null) {
                int taskId = currentEpisode.number;
                if (taskId > 0) {
                    getDownloader();
                    task = DownloadTaskManager.getTask(taskId);
                }
            }
        }

        return task;
    }

    /**
     * Chooses the segment a group should work on from the leading run of segments that already
     * have task ids.
     */
    public final int findResumeIndex(List segmentList) {
        int result = -1;

        // An empty list gives -1, a single segment gives 0.
        if (segmentList != null && segmentList.size() != 0) {
            if (segmentList.size() == 1) {
                result = 0;
            } else {
                // index of the first segment without a task, -1 when every segment has one
                int firstInvalidIndex = -1;
                int lastValidIndex = -1;
                // The loop stops at the first segment with number 0 or less, so lastValidIndex
                // ends at the last index of the leading run.
                for (int i = 0; i < segmentList.size(); i++) {
                    VideoEpisode segment = (VideoEpisode) segmentList.get(i);
                    if (segment.number <= 0) {
                        firstInvalidIndex = i;
                        break;
                    } else {
                        lastValidIndex = i;
                    }
                }

                // The first segment has no task yet.
                if (lastValidIndex < 0) {
                    result  = 0;
                }

                else {
                    // Example: ids [11, 12, 0] give lastValidIndex 1 and firstInvalidIndex 2; with
                    // task 12 in state 1005 the result is 2, otherwise 1. If the downloader no
                    // longer has task 12 the result stays -1.
                    VideoEpisode resultSegment = (VideoEpisode)segmentList.get(lastValidIndex);
                    if (resultSegment != null) {
                        getDownloader();
                        DownloadTaskData segmentTask = DownloadTaskManager.getTask(resultSegment.number);
                        if (segmentTask != null) {
                            int state = segmentTask.getInt("download_state");
                            // move on to the next segment once the last started one has finished
                            if (state == 1005 && state != segmentList.size() - 1 && firstInvalidIndex > 0 && firstInvalidIndex < segmentList.size()) {
                                result = firstInvalidIndex;
                            } else {
                                result = lastValidIndex;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Calls onDownloadDataChanged on each live observer. Cleared weak references are skipped.
     */
    public final void notifyRefresh() {
        Iterator itr = this.observers.iterator();
        while (itr.hasNext()) {
            WeakReference obsRef = (WeakReference)itr.next();
            VideoDataObserver observer = (VideoDataObserver) obsRef.get();

            if (observer != null) {
                observer.onDownloadDataChanged();
            }
        }

    }

    /**
     * Sends onDataChanged to each live observer, skipping cleared weak references.
     */
    public final void notifyDataChanged() {
        Iterator itr = this.observers.iterator();
        while (itr.hasNext()) {
            WeakReference obsRef = (WeakReference)itr.next();
            VideoDataObserver observer = (VideoDataObserver) obsRef.get();

            if (observer != null) {
                observer.onDataChanged();
            }
        }

    }

    /**
     * Entries here are strong references, so every registered listener is called, with no skipping
     * as in the observer loops.
     */
    public static void notifyListeners() {
        Iterator itr = listeners.iterator();
        while (itr.hasNext()) {
            ErrorListener obsRef = (ErrorListener)itr.next();
            obsRef.onDownloadStateChanged();
        }

    }

    /**
     * null is ignored; the list does not check duplicates, so a listener added twice is called
     * twice.
     */
    public static void addListener(ErrorListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ErrorListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Repairs persisted group states. Groups saved as downloading or waiting become pause. For
     * groups whose year is 1, the value createSegmentDownload stores as the segment total, the
     * first episode's task state overrides currentEpisode and fills progress fields. Groups with
     * work state none get one derived from the download state.
     */
    private void restoreStates() {
        Iterator iter = getGroupManager().getVisibleGroups().iterator();
        while (iter.hasNext()) {
            VideoDetail downloadGroup = (VideoDetail)iter.next();
            if (downloadGroup != null) {
                DownloadState originalState = DownloadState.fromCode(downloadGroup.currentEpisode);
                if (originalState == DownloadState.downloading || originalState == DownloadState.watting) {
                    downloadGroup.currentEpisode = DownloadState.pause.code;
                }
                if (downloadGroup.year == 1) {
                    List taskUris = downloadGroup.episodes;
                    if (taskUris != null && taskUris.size() > 0) {
                        VideoEpisode episode = (VideoEpisode) taskUris.get(0);

                        if (episode != null) {
                            int taskState = 0;
                            int taskId = episode.number;
                            if (taskId > 0) {
                                getDownloader();
                                DownloadTaskData downloadData = DownloadTaskManager.getTask(taskId);
                                if (downloadData != null) {
                                    taskState = downloadData.getInt("download_state");
                                    // A task in state 1005 records its size and full file path on
                                    // the episode and then gets setTaskPaused(taskId, false).
                                    if (taskState == 1005) {
                                        episode.duration = downloadData.getCurrentSize();
                                        episode.title = downloadData.getString("download_taskpath") + File.separator + downloadData.getString("download_taskname");
                                        getDownloader();
                                        DownloadTaskManager.setTaskPaused(taskId, false);
                                    } else {
                                        downloadGroup.playCount = downloadData.getCurrentSize();
                                        long totalSize = downloadData.getTotalSize();
                                        if (totalSize > 0L) {
                                            downloadGroup.score = totalSize;
                                            // Per mille progress: 250 of 1000 bytes gives 1000 *
                                            // 250 / 1000 = 250, computed in long before the cast.
                                            downloadGroup.commentCount = (int) (1000L * downloadData.getCurrentSize() / totalSize);
                                        }
                                    }
                                    // This overrides the pause set above, so such a group takes
                                    // whatever state its task reports, including downloading.
                                    downloadGroup.currentEpisode = downloadData.getInt("download_state");
                                }
                            }
                        }
                    }

                }
                // Only work state none changes: error gets downloadError and keeps its error
                // download state, and every other state gets the downloading work state.
                int currentWorkState = downloadGroup.duration;
                if (WorkState.fromCode(currentWorkState) == WorkState.none) {
                    DownloadState status = DownloadState.fromCode(downloadGroup.currentEpisode);
                    switch (status) {
                        case error:
                            downloadGroup.duration = WorkState.downloadError.code;
                            downloadGroup.currentEpisode = DownloadState.error.code;
                            break;
                        case pause:
                            downloadGroup.duration = WorkState.downloading.code;
                            break;
                        case downloading:
                        default:
                            downloadGroup.duration = WorkState.downloading.code;
                            break;
                    }
                }

            }
        }

    }

    /**
     * Resets the refresher on NOTIFY_VIDEO_DATA_CHANGED; other notification types are ignored.
     */
    @Override
    public final void notify(NotifyEvent notification) {
        if (notification.type == NotificationCenter.NOTIFY_VIDEO_DATA_CHANGED) {
            getRefresher().reset();
        }

    }

    /**
     * Created on first use with this instance, which implements TaskEventListener, and
     * addSelectedTaskId(3) is applied once at creation.
     */
    public final DownloadTaskManager getDownloader() {
        if (downloader == null) {
            downloader = new DownloadTaskManager(DownloadReporter.getContext(), this);
            downloader.addSelectedTaskId(3);
        }
        return downloader;
    }

    public final StateDispatcher getDownloadStore() {
        if (taskStore == null) {
            taskStore = new StateDispatcher();
        }
        return taskStore;
    }

    public final DownloadScheduler getNetworkStatus() {
        if (networkStatus == null) {
            networkStatus = new DownloadScheduler();
        }
        return networkStatus;
    }

    public final EpisodeDialogState getNotifier() {
        if (downloadNotifier == null) {
            downloadNotifier = new EpisodeDialogState();
        }
        return downloadNotifier;
    }

    public final RefreshCounter getRefresher() {
        if (refresher == null) {
            refresher = new RefreshCounter();
        }
        return refresher;
    }

    private ReceiverHolder getReceiverHolder() {
        if (receiverHolder == null) {
            receiverHolder = new ReceiverHolder(DownloadReporter.getContext());
        }
        return receiverHolder;
    }

    /**
     * Created on first use; every group lookup in this class goes through this one instance.
     */
    public final VideoDownloadManager getGroupManager() {
        if (taskGroups == null) {
            taskGroups = new VideoDownloadManager();
        }
        return taskGroups;
    }

    public final VideoDownloadStore getTaskCache() {
        if (taskCache == null) {
            taskCache = new VideoDownloadStore();
        }
        return taskCache;
    }

    /**
     * Each non-null legacy item becomes a finished, unchecked, single-episode oldTask row with its
     * file path and formatted size; a null title stays null.
     */
    @Deprecated
    public final List buildOldTaskViews() {
        List result = new ArrayList();
        // The cast requires oldDownloadGroups.oldVideoDownloadItems to be an ArrayList, or it throws
        // ClassCastException.
        ArrayList oldTasks = getGroupManager().oldDownloadGroups.oldVideoDownloadItems;
        Iterator itor = oldTasks.iterator();
        while (itor.hasNext()) {
            OldVideoDownloadItem oldItem = (OldVideoDownloadItem) itor.next();
            if (oldItem != null) {
                DownloadViewItemData vitem = new DownloadViewItemData();
                vitem.taskType = TaskType.oldTask;
                vitem.groupDownloadSuccess = true;
                vitem.checked = false;
                vitem.title = oldItem.title != null ? oldItem.title.toString() : null;
                vitem.oldTaskFilePath = oldItem.getFilePath();
                vitem.downloadSizeText = FileUtil.formatFileSize((float)oldItem.size);
                vitem.dramaType = VideoCategory.unknown;
                vitem.episodeCount = 1;
                result.add(vitem);
            }
        }
        return result;
    }

    /**
     * Rebuilds groups from the flat segment list in downloadTasks.videoItems: adjacent segments
     * with the same episodeId form one list, each list's segments are added to the group with that
     * id, and the flat list is cleared at the end.
     */
    @Deprecated
    public final void regroupSegments() {
        List downloadTasks = getGroupManager().downloadTasks.videoItems;
        if (downloadTasks != null && downloadTasks.size() != 0) {
            List groupsToBeAdded = new ArrayList();
            List segments = getGroupManager().downloadTasks.videoItems;
            long nextGroupId = 0L;
            List currentGroup = null;
            // Example: episodeIds [7, 7, 9] give [[7, 7], [9]]. Only adjacent segments merge, so
            // [7, 9, 7] gives three lists, two of them for group 7.
            for (int i = 0; i < segments.size(); i++) {
                VideoEpisode segment = (VideoEpisode) segments.get(i);
                if (segment != null) {
                    long groupId = segment.episodeId;

                    // A single-segment list becomes its own group at once.
                    if (segments.size() == 1) {
                        currentGroup = new ArrayList();
                        currentGroup.add(segment);
                        groupsToBeAdded.add(currentGroup);
                    }

                    else if (i == segments.size() - 1 && groupId == nextGroupId) {
                        // The last segment continues the open group, so it is appended and the
                        // group emitted.
                        if (currentGroup == null) {
                            currentGroup = new ArrayList();
                        }
                        currentGroup.add(segment);
                        if (currentGroup != null) {
                            groupsToBeAdded.add(currentGroup);
                        }
                    } else if (i == segments.size() - 1 && groupId != nextGroupId) {
                        // The last segment starts a new id: the open group is emitted first, then
                        // the segment forms its own group.
                        if (currentGroup != null) {
                            groupsToBeAdded.add(currentGroup);
                            currentGroup = null;
                        }
                        currentGroup = new ArrayList();
                        currentGroup.add(segment);
                        groupsToBeAdded.add(currentGroup);
                    }

                    else if (groupId != nextGroupId) {
                        // A new id closes the open group and starts another; nextGroupId tracks
                        // the open group's id, and since it starts at 0 a first segment with id 0
                        // reaches the else branch below.
                        if (currentGroup != null) {
                            groupsToBeAdded.add(currentGroup);
                            currentGroup = null;
                        }

                        currentGroup = new ArrayList();
                        currentGroup.add(segment);
                        nextGroupId = groupId;
                    } else {
                        if (currentGroup == null) {
                            currentGroup = new ArrayList();
                        }
                        currentGroup.add(segment);
                    }
                }
            }

            Iterator groupIterator = groupsToBeAdded.iterator();
            while(groupIterator.hasNext()) {
                List group = (List)groupIterator.next();
                if (group != null && group.size() > 0) {
                    long groupId = ((VideoEpisode) group.get(0)).episodeId;
                    // Lists whose id matches no existing group are skipped, yet their segments are
                    // still cleared from videoItems below.
                    VideoDetail newGroup = getGroupManager().getTaskById(groupId);
                    if (newGroup != null) {
                        Iterator itor = group.iterator();
                        int completedSegments = 0;
                        while(itor.hasNext()) {
                            VideoEpisode segment = (VideoEpisode) itor.next();
                            if (segment != null) {
                                // interpret the segment according to the matching
                                // download task
                                if (segment.number > 0) {
                                    // A started segment whose task is in state 1005 gets the file
                                    // path and total size and counts toward completion.
                                    getDownloader();
                                    DownloadTaskData downloadData = DownloadTaskManager.getTask(segment.number);
                                    if (downloadData != null && downloadData.getInt("download_state") == 1005) {
                                        completedSegments++;
                                        segment.title = downloadData.getString("download_taskpath") +
                                            File.separator + downloadData.getString("download_taskname");
                                        segment.duration = downloadData.getTotalSize();
                                    }
                                }

                                getGroupManager();
                                VideoDownloadManager.addEpisode(newGroup, segment);

                            }
                        }

                        // When every segment is complete the group gets 1005 and each started task
                        // gets setTaskPaused(number, false); otherwise 1004. A group split over
                        // several lists takes the state of the last list processed.
                        if (group.size() > 0 && group.size() == completedSegments) {
                            newGroup.currentEpisode = 1005;
                            Iterator itor1 = group.iterator();
                            while(itor1.hasNext()) {
                                VideoEpisode video = (VideoEpisode)itor1.next();
                                if (video != null && video.number > 0) {
                                    getDownloader();
                                    DownloadTaskManager.setTaskPaused(video.number, false);
                                }
                            }
                        } else {
                            newGroup.currentEpisode = 1004;
                        }
                    }
                }
            }

            // Clearing videoItems makes this regrouping run once for these items; the refresher is
            // reset afterwards.
            getGroupManager().downloadTasks.videoItems.clear();
            getRefresher().reset();
        }
    }

}
