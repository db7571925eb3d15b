/*
 * Drives the "my video" download list. It turns each visible download group from the video
 * download manager into a DownloadViewItemData row and hands the rows to a lazily built
 * MyVideoListWindow. The window calls back for clicks, action buttons and scroll state, and the
 * controller handles edit mode, select-all and the delete confirmation dialog. Scroll state gates
 * refreshes: while the list is being touched or flung, onRefreshData does nothing. Deletion runs
 * through showConfirmDialog, whose DeleteConfirmListener calls deleteSelectedItems and then
 * initContent.
 */
package com.uc.browser.myvideo;

import android.content.Intent;
import android.os.Message;
import android.widget.AbsListView;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.VideoDownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.ItemActionListener;
import com.uc.browser.myvideo.view.TaskType;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.format.SizeFormatter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The controller is its own window listener, scroll listener, list listener and item action
 * listener, so every list callback comes back here.
 */
public final class MyVideoController extends MyVideoWindowBase implements AbsListView.OnScrollListener, MyVideoEventListener, VideoListListener, ItemActionListener {

    /**
     * A view id generated once per controller. It is shared with the confirmation dialog's
     * checkbox and with both dialog listeners that look the checkbox up.
     */
    final int checkBoxId = ViewHelper2.nextId();
    /**
     * Set while the list is being touched or flung, and cleared when it goes idle or the window is
     * opened. While it is true, onRefreshData returns at once.
     */
    private boolean scrolling = false;
    private boolean firstItemUpdated = false;

    @Override
    protected final AbstractMyVideoWindow getContentView() {
        return listWindow();
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1711 always opens the list window and reports the open, using arg1. Message 1757
        // opens it only when the message carries an Intent with the "from_notification" extra.
        if (1711 == message.what) {
            // Resetting the scroll flag before showing the window keeps a stale flag from blocking
            // the first refresh.
            scrolling = false;
            mWindowMgr.pushWindow(listWindow(), true);
            PlayerStatsReporter.reportOpenMyVideo(3, message.arg1);
        } else if (1757 == message.what) {
            Object obj = message.obj;
            if (obj != null && (obj instanceof Intent) && ((Intent) obj).hasExtra("from_notification")) {
                scrolling = false;
                mWindowMgr.pushWindow(listWindow(), true);
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        // The reference is dropped before the base class pops the window, so a later listWindow()
        // call builds a new window.
        contentView = null;
        super.onWindowExitEvent(z);
    }

    @Override
    protected final void onRefreshData() {
        if(!scrolling) {
            // Rows are built only when a window exists and is attached to a parent, so a hidden
            // window is not refreshed.
            if ((contentView != null) && (listWindow().getParent() != null)) {
                List visibleGroups = DownloadManager.getVideoDownloadManager().getGroupManager().getVisibleGroups();
                ArrayList arrayList = new ArrayList();
                Iterator iterator = visibleGroups.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        VideoDetail video = (VideoDetail) iterator.next();
                        // firstItemUpdated is never reset, so refreshDownloadStatus runs for
                        // every group of the first refresh only.
                        if (!firstItemUpdated) {
                            refreshDownloadStatus(video);
                        }

                        // Average the collected speed samples, then start a new sampling round.
                        ArrayList genres2 = video.genres;
                        if (genres2.size() > 0) {
                            long j = 0;
                            for (int i = 0; i < genres2.size(); i++) {
                                j += (long) ((Integer) genres2.get(i)).intValue();
                            }
                            int average = video.level = (int) (j / (long) genres2.size());
                            new StringBuilder("speed cnt: ").append(genres2.size()).append(", ave: ").append(average);
                            genres2.clear();
                        }

                        DownloadViewItemData myVideoTaskItem = new DownloadViewItemData();
                        myVideoTaskItem.groupId = video.id;
                        // currentEpisode holds the group's download status code here, and the
                        // switch below uses it to choose the speed text.
                        int i3 = video.currentEpisode;
                        myVideoTaskItem.downloadStatus = i3;
                        myVideoTaskItem.iconUri = DownloadManager.getVideoManager().getFilePath(video.category);
                        myVideoTaskItem.checked = false;
                        DownloadManager.getVideoDownloadManager();

                        int i2 = video.level;
                        int code = i3;
                        String str2 = video.language;
                        boolean b = video.free;
                        String speedText;
                        // The speed text depends on the status. For 1003 it is the averaged level
                        // formatted as a size plus "/S". For 1004 it is one of two strings, chosen
                        // by the free flag. For 1006 it is a message built from the error type
                        // that refreshDownloadStatus stored in language. Any code not listed gets
                        // null.
                        switch (code) {
                            case 1002:
                                ThemeManager.getInstance().getThemeResources();
                                speedText = ThemeResources.getString(420);
                                break;
                            case 1003:
                                speedText = SizeFormatter.formatSize(i2) + "/S";
                                break;
                            case 1004:
                                if (b) {
                                    ThemeManager.getInstance().getThemeResources();
                                    speedText = ThemeResources.getString(2526);
                                    break;
                                } else {
                                    ThemeManager.getInstance().getThemeResources();
                                    speedText = ThemeResources.getString(422);
                                    break;
                                }
                            case 1006:
                                speedText = VideoDownloadManager2.getErrorMessage(str2);
                                break;
                            case 1007:
                                ThemeManager.getInstance().getThemeResources();
                                speedText = ThemeResources.getString(1213);
                                break;
                            default:
                                speedText = null;
                                break;
                        }
                        myVideoTaskItem.speedText = speedText;

                        myVideoTaskItem.title = video.title;
                        // A group with a known total is shown as "downloaded of score", but only
                        // when score is positive and year is at most 1. Otherwise only the
                        // downloaded amount is passed, with -1 as the total. Example: score 500
                        // and year 0 give formatProgress(playCount, 500).
                        if (video.score <= 0) {
                            DownloadManager.getVideoDownloadManager();
                            myVideoTaskItem.downloadSizeText = VideoDownloadManager2.formatProgress(video.playCount, -1);
                        } else {
                            if (video.year > 1) {
                                DownloadManager.getVideoDownloadManager();
                                myVideoTaskItem.downloadSizeText = VideoDownloadManager2.formatProgress(video.playCount, -1);
                            } else {
                                DownloadManager.getVideoDownloadManager();
                                myVideoTaskItem.downloadSizeText = VideoDownloadManager2.formatProgress(video.playCount, video.score);
                            }
                        }
                        // Progress is on a 0 to 1000 scale. commentCount holds the percent value
                        // that refreshDownloadStatus computed.
                        myVideoTaskItem.maxProgress = 1000;
                        myVideoTaskItem.progress = video.commentCount;
                        myVideoTaskItem.taskType = TaskType.newTask;
                        arrayList.add(myVideoTaskItem);
                    } else {
                        break;
                    }
                }
                // Setting this after the loop limits refreshDownloadStatus to the groups of the
                // first refresh.
                firstItemUpdated = true;
                listWindow().setItems(arrayList);
            }
        }
    }

    @Deprecated
    private static void refreshDownloadStatus(VideoDetail video) {
        // This runs only for groups flagged finished, and it clears the flag at the end, so each
        // group is rebuilt from its tasks at most once.
        if (video.finished) {
            String str = "";
            long j = 0;
            long j2 = 0;
            int i = -1;
            long j3 = 0;
            int i2 = 0;
            long j4 = 0;
            long j5 = 0;
            // The totals are built from every episode task in the group. Null entries are skipped.
            // Tasks with a non-positive number, or with no DownloadTaskData, count toward i3 but
            // not toward i2.
            List tasksByGroupId = DownloadManager.getVideoDownloadManager().getGroupManager().getTasksByGroupId(video.id);
            int i3 = 0;
            for (Object obj : tasksByGroupId) {
                if (obj != null) {
                    i3++;
                    if (((VideoEpisode) obj).number > 0) {
                        DownloadManager.getVideoDownloadManager().getDownloader();
                        DownloadTaskData task = DownloadTaskManager.getTask(((VideoEpisode) obj).number);
                        if (task != null) {
                            i = task.getInt("download_state");
                            j2 = task.getSize();
                            // j keeps the last positive total size seen, so a later task with an
                            // unknown size does not erase an earlier one.
                            if (j2 > 0) {
                                j = j2;
                            }
                            // j2 and j4 are overwritten on each task, so after the loop they hold
                            // the current and total size of the last task found.
                            j2 = task.getCurrentSize();
                            j4 = task.getSize();
                            str = task.getString("download_errortype");
                            j3 += j2;
                            // Total sizes are summed into fileSize only for groups with more than
                            // one task. A single-task group keeps fileSize at 0.
                            if (tasksByGroupId.size() > 1) {
                                j5 += j4;
                            }
                            i2++;
                        }
                    }
                }
            }

            // Example: two found tasks, with current sizes 40 and 50 and totals 100 and 200, give
            // i3 = 2, i2 - 1 = 1, j2 = 50, j4 = 200, playCount 90, fileSize 300 and score 200.
            int calcProgressPercent = VideoUtils.calcProgressPercent(i3, i2 - 1, j2, j4);
            video.playCount = j3;
            video.fileSize = j5;
            video.score = j;
            video.commentCount = calcProgressPercent;
            video.language = str;
            video.commentCount = calcProgressPercent;
            // Only the last found task's state decides the result. 1006 marks the group as
            // errored, and any other state marks it as paused.
            if (i == 1006) {
                video.currentEpisode = DownloadState.error.code;
            } else {
                video.currentEpisode = DownloadState.pause.code;
            }
            video.finished = false;
            // The refresher is reset after the group is rewritten, so its cached state follows the
            // new values.
            DownloadManager.getVideoDownloadManager().getRefresher().reset();
        }
    }

    /**
     * contentView is set before the wiring below, so the nested listWindow() calls return the
     * cast window instead of recursing. Listeners are wired only once.
     */
    private MyVideoListWindow listWindow() {
        if (contentView == null) {
            contentView = new MyVideoListWindow(mContext, this, this);
            listWindow().setListener((MyVideoEventListener) this);
            listWindow().listener = this;
            listWindow().actionListener = this;
            listWindow().getListView();
            listWindow().setScrollListener((AbsListView.OnScrollListener) this);
        }
        return (MyVideoListWindow) contentView;
    }

    @Override
    protected final void initContent() {
        onRefreshData();
    }

    @Override
    public final void onActionClick(long groupId) {
        // The action button toggles the whole group's download state, whatever the current edit
        // mode.
        DownloadManager.getVideoDownloadManager().switchGroupState(groupId);
    }

    @Override
    public final void onItemSelected(DownloadViewItemData element) {
        if (element != null) {
            // The stat is recorded for every non-null click, before the mode is checked.
            StatsModel.addCustomStats("video_dy07");
            // In NORMAL mode a click toggles the group download, just like the action button. In
            // EDIT mode it toggles the row's selection, then redraws the list and toolbar so the
            // counts match.
            if (listWindow().mode == EditMode.NORMAL) {
                DownloadManager.getVideoDownloadManager().switchGroupState(element.groupId);
            } else if (listWindow().mode == EditMode.EDIT) {
                listWindow().toggleSelection(MyVideoListWindow.getItemKey(element));
                listWindow().refreshList();
                listWindow().updateToolbarState();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // The values are the AbsListView scroll states: 0 is idle, 1 is touch scroll and 2 is
        // fling. Refreshes are allowed again only when the list is idle.
        switch (i) {
            case 0:
                scrolling = false;
                return;
            case 1:
            case 2:
                scrolling = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onMoreClick() {
    }

    @Override
    public final void onDownloadDataChanged() {
        onRefreshData();
    }

    @Override
    public final void enterEditMode() {
        listWindow().setMode(EditMode.EDIT);
    }

    @Override
    public final void showConfirmDialog() {
        // The dialog gets its title, a title icon whose checkbox receives checkBoxId, and positive
        // and negative buttons, with Yes highlighted.
        DialogWrapper create = MessageDialog2.create(DownloadReporter.mContext);
        ThemeManager.getInstance().getThemeResources();
        create.setTitleText((CharSequence) ThemeResources.getString(2084));
        ThemeManager.getInstance().getThemeResources();
        create.setTitleIconRes(ThemeResources.getString(456), checkBoxId);
        ThemeManager.getInstance().getThemeResources();
        String e = ThemeResources.getString(288);
        ThemeManager.getInstance().getThemeResources();
        create.setButtons(e, ThemeResources.getString(261));
        create.window.highlightViewId = DialogLayoutBuilder.ID_BUTTON_YES;
        // The callback sets the checkbox from the stored flag. The listener does the delete when
        // Yes is pressed.
        create.setCallback(new CheckBoxInitListener(this));
        create.setListener(new DeleteConfirmListener(this));
        create.show();
    }

    @Override
    public final void exitEditMode() {
        // The selection is cleared only after the mode switch, and the rows are rebuilt so no row
        // keeps an edit-mode look.
        listWindow().setMode(EditMode.NORMAL);
        listWindow().updateToolbarState();
        listWindow().clearSelection();
        onRefreshData();
    }

    @Override
    public final void exitWindow() {
        onWindowExitEvent(true);
    }

    @Override
    public final void selectAll() {
        List items = listWindow().getItems();
        if (items != null) {
            // The choice is made once, before the loop: if every row is already selected the
            // selection is cleared, otherwise every row's key is selected. A null item list does
            // nothing. An empty list only redraws.
            boolean onHistoryChanged = listWindow().isAllSelected();
            Iterator iterator = items.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    DownloadViewItemData myVideoTaskItem = (DownloadViewItemData) iterator.next();
                    if (onHistoryChanged) {
                        listWindow().clearSelection();
                    } else {
                        listWindow().selectUrl(MyVideoListWindow.getItemKey(myVideoTaskItem));
                    }
                } else {
                    listWindow().refreshList();
                    listWindow().updateToolbarState();
                    return;
                }
            }
        }
    }

    /**
     * z is the confirmation checkbox state. It decides the pause flag passed for each episode
     * task, and whether a group's cover is queued for background work.
     */
    public final void deleteSelectedItems(boolean z) {
        List items = listWindow().getItems();
        VideoDownloadManager groupManager = DownloadManager.getVideoDownloadManager().getGroupManager();
        if (items != null) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                DownloadViewItemData myVideoTaskItem = (DownloadViewItemData) iterator.next();
                String itemKey = MyVideoListWindow.getItemKey(myVideoTaskItem);
                // Only selected rows are handled. Each is deselected first, so no key for a
                // removed row stays selected.
                if (listWindow().isSelected(itemKey)) {
                    listWindow().deselectUrl(itemKey);
                    if (myVideoTaskItem.taskType == TaskType.newTask) {
                        VideoDetail taskById = groupManager.getTaskById(myVideoTaskItem.groupId);
                        // z2 marks a group whose detail has episodeCount 2. For such a group the
                        // pause flag is always false, and the cover path is queued only when z is
                        // true.
                        boolean z2 = taskById != null && taskById.episodeCount == 2;
                        Iterator iterator2 = groupManager.getTasksByGroupId(myVideoTaskItem.groupId).iterator();
                        while (iterator2.hasNext()) {
                            DownloadManager.getVideoDownloadManager().getDownloader();
                            DownloadTaskManager.setTaskPaused(((VideoEpisode) iterator2.next()).number, (z && !z2));
                        }
                        if (z2 && z) {
                            arrayList.add(taskById.cover);
                        }
                        // New-task groups are cleared by group id. Old-task rows are removed by
                        // file path, and the path is always queued.
                        groupManager.clearGroup(myVideoTaskItem.groupId);
                    } else if (myVideoTaskItem.taskType == TaskType.oldTask) {
                        groupManager.removeOldGroup(myVideoTaskItem.oldTaskFilePath);
                        arrayList.add(myVideoTaskItem.oldTaskFilePath);
                    }
                }
            }
            // All queued paths go to VideoUtils.runInBackground in one call, and only when at
            // least one path was queued.
            if (!arrayList.isEmpty()) {
                VideoUtils.runInBackground(arrayList);
            }
            // After the changes are made, the task list and old groups are saved, the refresher is
            // reset and the next request is started. The list is then rebuilt from the saved
            // state.
            groupManager.saveTasks();
            DownloadManager.getVideoDownloadManager().getRefresher().reset();
            groupManager.saveOldGroups();
            VideoRequestManager.getInstance();
            VideoRequestManager.startNextTask();
            onRefreshData();
            listWindow().updateToolbarState();
        }
    }

    @Override
    public final void onRefreshUi() {
        super.onRefreshUi();
        List items = listWindow().getItems();
        List list = listWindow().selectedUrls;
        // Drop selected keys whose items are no longer in the list.
        for (int size = list.size() - 1; size >= 0; size--) {
            String str = (String) list.get(size);
            Iterator iterator = items.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (str.equals(MyVideoListWindow.getItemKey((DownloadViewItemData) iterator.next()))) {
                        break;
                    }
                } else {
                    listWindow().deselectUrl(str);
                    break;
                }
            }
        }
    }
}
