/*
 * Drives one ongoing system notification for download tasks in group 3, and rebuilds it from the
 * download store whenever a task event arrives. refreshTasks merges the stored tasks into one
 * VideoTaskInfo per video group. countDownloading tallies the downloading and waiting groups from
 * that list, and updateNotification picks which downloading group to show and posts it under
 * notificationId. When no group is downloading, a delayed message makes NotifyUpdateHandler
 * refresh and count again a second later, and it cancels the notification only if the count is
 * still zero. The tasks list, the counters and the rotation maps are shared state, so refreshTasks
 * must run before countDownloading, and both must run before any read of the counts.
 */
package com.uc.browser.myvideo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DownloadServiceStore;
import com.uc.browser.download.service.TaskChangeListener;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DownloadNotifier implements TaskChangeListener {
    /**
     * Shared with NotifyUpdateHandler so that cancel targets the same notification that notify
     * posted.
     */
    final static int notificationId = ViewHelper2.nextId();
    /**
     * One entry per video group, rebuilt from scratch on each refreshTasks call.
     */
    private List tasks = new ArrayList();
    /**
     * Time of the last throttled refresh from onTaskUpdated; because it starts at construction
     * time, update events in the first second are skipped.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    /**
     * Start of the current five-second rotation window used by updateNotification.
     */
    private long lastCheckTime = System.currentTimeMillis();
    /**
     * Maps a group id (the boxed timestamp) to how many rotation rounds the group has waited; the
     * highest value decides which group the notification shows. visibleCounts is scratch space for
     * rebuilding it.
     */
    private Map taskCounts = new HashMap();
    private Map visibleCounts = new HashMap();

    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Context context = null;
    private DownloadServiceStore downloadManager = null;
    /**
     * Localized texts handed in by onTasksLoaded; until that call the three texts below are null.
     */
    private Hashtable strings = new Hashtable();

    private String downloadingText = null;
    private String waitingText = null;
    private String completeText = null;

    /**
     * Package-visible so NotifyUpdateHandler can read it after calling countDownloading.
     */
    int downloadingCount = 0;
    private int waitingCount = 0;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this notifier, and that thread must have one.
     */
    private Handler handler = new NotifyUpdateHandler(this);

    public DownloadNotifier(Context context, DownloadServiceStore downloadManager) {
        this.context = context;
        this.downloadManager = downloadManager;
    }

    /**
     * 更新notification
     */
    private void updateNotification() {
        // Refreshing first means the counts and the choice below reflect the store's current
        // state.
        refreshTasks();
        countDownloading();
        // When nothing is downloading, any pending check is dropped so only one delayed check is
        // queued, and the notification stays up until that check confirms the count is still zero.
        if (downloadingCount == 0) {
            handler.removeMessages(1000000);
            handler.sendEmptyMessageDelayed(1000000, 1000);
        } else {
            boolean needSync = false;
            // Every five seconds the group currently shown is reset to 0 and then every
            // downloading group gets one more, so another group overtakes it. Example: counts
            // {A:3, B:1} with A shown become {A:1, B:2}, and B is shown next.
            if (System.currentTimeMillis() - lastCheckTime > 5000) {
                long visibleTaskId = findMaxCountTask();
                // When taskCounts is empty this stores key -1, which the rebuild below discards
                // because no task has that id.
                taskCounts.put(visibleTaskId, 0);
                needSync = true;
                lastCheckTime = System.currentTimeMillis();
            }
            // Only groups that are still downloading carry their count forward. Groups that
            // stopped are dropped, and a newly seen group starts at 0, or at 1 in a sync round.
            visibleCounts.clear();
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                VideoTaskInfo task = (VideoTaskInfo) it.next();
                if (isDownloadingState(task.index)) {
                    int count = taskCounts.containsKey(task.timestamp) ?
                            (Integer) taskCounts.get(task.timestamp) : 0;
                    if (needSync) {
                        count += 1;
                    }
                    visibleCounts.put(task.timestamp, count);
                }
            }
            // Replaces the counts wholesale with the values computed above for the downloading
            // groups.
            taskCounts.clear();
            for (Iterator iterator = visibleCounts.keySet().iterator(); iterator.hasNext();) {
                Long keyObj = (Long) iterator.next();
                taskCounts.put(keyObj, visibleCounts.get(keyObj));
            }
            // Ties go to whichever group HashMap iteration meets first, because findMaxCountTask
            // keeps only a strictly larger count. A result of -1 means there is no candidate, and
            // ids of 0 or below are never shown.
            long taskId = findMaxCountTask();
            VideoTaskInfo videoTaskInfo = null;
            if (taskId > 0) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    videoTaskInfo = (VideoTaskInfo) it.next();
                    if (videoTaskInfo.timestamp == taskId) {
                        break;
                    }
                    videoTaskInfo = null;
                }
            }
            // If no group matches, nothing is posted and the current notification stays as it is.
            if (videoTaskInfo != null) {
                String title = "" + videoTaskInfo.url;
                String infoText = "";
                // The info line shows only the waiting count, filled into the integer placeholders
                // of the waiting text; it stays empty when nothing is waiting.
                if (waitingCount > 0) {
                    infoText = ViewHelper2
                            .replaceIntPlaceholders(waitingText, new int[] { waitingCount });
                }
                // retryCount holds the value that refreshTasks computed with calcProgressPercent,
                // drawn against the bar's maximum of 1000.
                int progress = videoTaskInfo.retryCount;
                Notification notification = getNotification();
                // Clears any ticker left by a completion notice from onTaskAdded, so progress
                // updates do not replay it.
                notification.tickerText = null;
                notification.contentView = buildRemoteViews(title, infoText, progress);
                getNotificationManager().notify(notificationId, notification);
            }
        }
    }

    /**
     * 获取下载的notification
     */
    private Notification getNotification() {
        // Created once and reused, so the when time and the click intent stay those of the first
        // build; later calls change only the ticker and the content view.
        if (notification == null) {
            notification = new Notification();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.when = System.currentTimeMillis();
            notification.icon = R.drawable.notification_video_download;
            // A tap opens an activity in this app's own package through the INVOKE action, with
            // from_notification marking where the launch came from.
            Intent intent = new Intent();
            intent.setAction("com.MelvaLor.intent.action.INVOKE");
            intent.setPackage(context.getPackageName());
            intent.putExtra("from_notification", true);
            // FLAG_UPDATE_CURRENT keeps the single PendingIntent for request code 0 and refreshes
            // its extras; the manifest's target (34) asks for FLAG_IMMUTABLE too.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = pendingIntent;
        }
        return notification;
    }

    /**
     * Builds a fresh RemoteViews on each call. Progress is on a 0 to 1000 scale, so 1000 fills the
     * bar, as onTaskAdded does for a finished video.
     */
    private RemoteViews buildRemoteViews(String contentTitle, String toastText, int progress) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
            R.layout.video_download_notification_bar);
        views.setImageViewResource(R.id.image_icon, R.drawable.notification_video_download);
        views.setTextViewText(R.id.text_title, contentTitle);
        views.setTextViewText(R.id.text_info, toastText);
        views.setProgressBar(R.id.progress, 1000, progress, false);
        return views;
    }

    /**
     * 获取NotificationManager对象
     *
     * @return notificationManager
     */
    public final NotificationManager getNotificationManager() {
        // Fetched lazily from the context and cached for later calls.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 正在下载任务数量
     */
    final void countDownloading() {
        // Both counters restart at zero so repeated calls do not accumulate.
        downloadingCount = 0;
        waitingCount = 0;
        for (Iterator it = tasks.iterator(); it.hasNext();) {
            VideoTaskInfo videoTaskInfo = (VideoTaskInfo) it.next();
            // A downloading group is counted only as downloading, never also as waiting.
            if (isDownloadingState(videoTaskInfo.index)) {
                downloadingCount++;
                continue;
            }
            // A group counts as waiting only with index 1002 and a state field of 1; refreshTasks
            // set that field from the group's total segment count.
            boolean isWaiting = (videoTaskInfo.index == 1002);
            if (isWaiting && videoTaskInfo.state == 1) {
                waitingCount++;
            }
        }
    }

    final void refreshTasks() {
        DownloadServiceStore downloadServiceStore = downloadManager;
        // Task ids come from the store's database under the "data_downlaod" key, and a negative
        // count is treated as no tasks.
        int taskCount = downloadServiceStore.database.getCount("data_downlaod");
        int[] taskIds;
        if (taskCount < 0) {
            taskIds = new int[0];
        } else {
            taskIds = new int[taskCount];
            for (int i = 0; i < taskCount; i++) {
                taskIds[i] = downloadServiceStore.database.getIntAt("data_downlaod", i);
            }
        }
        // The list is cleared and rebuilt, so no VideoTaskInfo carries over from an earlier
        // refresh.
        tasks.clear();
        for (int i = 0; i < taskIds.length; i++) {
            DownloadTaskData taskData = downloadManager.getTask(taskIds[i]);
            String groupId = taskData.getExtra("download_group_id");
            // Tasks without a download_group_id extra are skipped and never appear in the
            // notification.
            if (StringUtils2.isEmpty(groupId)) {
                continue;
            }
            VideoTaskInfo taskInfo = null;
            List list = tasks;
            long groupName = VideoUtils.getGroupId(taskData);
            int totalCount = VideoUtils.getTotalSegments(taskData);
            int currentSegment = VideoUtils.getCurrentSegment(taskData);
            // A linear search for an entry already made for this group id, so all tasks of one
            // group fold into one entry.
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                VideoTaskInfo task = (VideoTaskInfo) iterator1.next();
                if (task.timestamp == groupName) {
                    taskInfo = task;
                    break;
                }
            }

            // The first task met for a group supplies the group's title, id and total segment
            // count.
            if (taskInfo == null) {
                taskInfo = new VideoTaskInfo();
                list.add(taskInfo);
                taskInfo.url = taskData.getString("download_title");
                taskInfo.timestamp = groupName;
                taskInfo.state = totalCount;
            }

            // progress counts the tasks of this group seen so far in this refresh, so progress - 1
            // below is the number of earlier ones.
            taskInfo.progress = ++taskInfo.progress;
            // The group's index comes from the most recently visited task in the group, so later
            // tasks overwrite earlier ones.
            if (taskData.getInt("download_state") == 1005 && totalCount > 0
                    && currentSegment + 1 == totalCount) {
                taskInfo.index = 1005;
            } else {
                taskInfo.index = taskData.getInt("download_state");
            }
            // priority keeps the value computed for the previous task of this group before
            // retryCount is recomputed for this one.
            taskInfo.priority = taskInfo.retryCount;
            taskInfo.retryCount = VideoUtils.calcProgressPercent(totalCount,
                taskInfo.progress - 1, taskData.getCurrentSize(), taskData.getSize());
        }
    }

    /**
     * 任务是否为下载状态
     */
    private static boolean isDownloadingState(int state) {
        // Only state 1003 counts as downloading, both for counting and for rotation.
        return state == 1003;
    }

    /**
     * 寻找计数最多的任务
     */
    private long findMaxCountTask() {
        // Returns -1 when the map is empty. Because taskNum starts at -1, any stored count,
        // including 0, beats it.
        long videoTask = -1;
        int taskNum = -1;
        for (Iterator iterator = taskCounts.keySet().iterator(); iterator.hasNext();) {
            Long videoId = (Long) iterator.next();
            int num = (Integer) taskCounts.get(videoId);
            if (num > taskNum) {
                videoTask = videoId;
                taskNum = num;
            }
        }
        return videoTask;
    }

    @Override
    public final void onTaskUpdated(DownloadTaskData data, boolean flag) {
        int group = data.getInt("download_group");
        // Update events are throttled to one refresh per second and apply only to group 3.
        if (group == 3 && System.currentTimeMillis() - lastUpdateTime > 1000) {
            updateNotification();
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onTasksLoaded(Hashtable hashtable) {
        // The three texts are looked up only here, so they stay as read until the next call.
        strings = hashtable;
        downloadingText = (String) strings.get("download_video_notification_downloading");
        waitingText = (String) strings.get("download_video_notification_waiting");
        completeText = (String) strings.get("download_video_notification_download_complete");
    }

    @Override
    public final void onTaskAdded(DownloadTaskData taskData) {
        int group = taskData.getInt("download_group");

        if (group == 3) {
            // A task counts as complete when its state is 1005 and its current segment is the last
            // one; for example, total 4 and currentSegment 3 give 3 + 1 == 4.
            boolean isDownloadComplete = false;
            if (taskData.getInt("download_state") == 1005) {
                int total = VideoUtils.getTotalSegments(taskData);
                int currentSegment = VideoUtils.getCurrentSegment(taskData);
                if (total > 0 && currentSegment + 1 == total) {
                    isDownloadComplete = true;
                }
            }

            // A completion posts its own notice, with the title plus the complete text as ticker
            // and a full bar. The updateNotification call below may then replace that content if
            // another group is still downloading.
            if (isDownloadComplete) {
                String title = taskData.getString("download_title");
                title = title + " " + completeText;
                getNotification().tickerText = title;
                getNotification().contentView = buildRemoteViews(taskData.getString("download_title"),
                    "", 1000);
                getNotificationManager().notify(notificationId, getNotification());
            }
            updateNotification();
        }
    }

    @Override
    public final void onTaskChanged(DownloadTaskData taskData) {
        int group = taskData.getInt("download_group");
        if (group == 3) {
            updateNotification();
        }
    }

    @Override
    public final void onTaskRemoved(int i) {
        // A removal carries no group number, so every removal triggers a refresh.
        updateNotification();
    }
}
