/*
 * Lists downloaded video groups and older-format tasks, with playback, multi-selection and
 * deletion. A 1712 message pushes the lazily created MyVideoTaskListView. onRefreshData fills it
 * with one row per EpisodeGroup, newest first, followed by the old-task rows. Tapping a
 * multi-video group sends 1755 to open the series window, a single video plays directly, and an
 * old task plays from its file path. Deletion runs from the confirm dialog listeners into
 * deleteSelected, which updates both the video store and the old-group manager and saves each.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.DialogFactory;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.config.PlayerConfig;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.EpisodeGroup;
import com.uc.browser.myvideo.data2.VideoDownloadStore;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.TaskType;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.MessageDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MyVideoTaskWindow extends MyVideoWindowBase implements MyVideoEventListener, VideoListListener {
    /**
     * Id of the confirm dialog's checkbox. TaskCheckBoxInitListener and TaskConfirmListener find
     * the checkbox by this id.
     */
    final int checkBoxId = ViewHelper2.nextId();

    @Override
    public final void onDownloadDataChanged() {
    }

    @Override
    protected final AbstractMyVideoWindow getContentView() {
        return getTaskListView();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (1712 == msg.what) {
            this.mWindowMgr.pushWindow(getTaskListView(), true);
            PlayerStatsReporter.reportOpenMyVideo(2, msg.arg1);
        }
    }

    /**
     * Created once and cached in contentView. Both listener hooks are set here so that row taps
     * reach onItemSelected.
     */
    private MyVideoTaskListView getTaskListView() {
        if (this.contentView == null) {
            this.contentView = new MyVideoTaskListView(this.mContext, this, this);
            this.contentView.setListener(this);
            ((MyVideoTaskListView) this.contentView).itemListener = this;
        }
        return (MyVideoTaskListView) this.contentView;
    }

    /**
     * Runs only while the list view exists and has a parent. fileCount is the group's item count,
     * which TaskListAdapter shows for some categories. containGroupIdList holds the ids of the
     * group's videos, and deleteSelected removes those ids one by one. Old-task rows are appended
     * after all group rows.
     */
    @Override
    protected final void onRefreshData() {
        super.onRefreshData();
        if (this.contentView != null && getTaskListView().getParent() != null) {
            VideoDownloadStore db = DownloadManager.getVideoDownloadManager().getTaskCache();
            List<DownloadViewItemData> datas = new ArrayList<>();
            List<EpisodeGroup> list = db.getEpisodeGroups();
            // newest groups first
            ListIterator iterator = list.listIterator(list.size());
            while (iterator.hasPrevious()) {
                EpisodeGroup dbData = (EpisodeGroup) iterator.previous();
                if (dbData != null) {
                    DownloadViewItemData data = new DownloadViewItemData();
                    data.downloadSizeText = FileUtil.formatSize((float) VideoDownloadStore.totalDuration(dbData.collectEpisodes()));
                    data.downloadStatus = 1005;
                    data.fileCount = dbData.items.size();
                    data.iconUri = DownloadManager.getVideoManager().getFilePath(dbData.type);
                    data.checked = false;
                    data.title = dbData.name;
                    data.groupDownloadSuccess = true;
                    data.groupId = dbData.type;
                    data.taskType = TaskType.newTask;
                    data.pageUrl = dbData.keyword;
                    data.containGroupIdList = dbData.getItemIds();
                    data.dramaType = dbData.status;
                    data.videoId = dbData.id;
                    datas.add(data);
                }
            }
            datas.addAll(DownloadManager.getVideoDownloadManager().buildOldTaskViews());
            getTaskListView().setItems(datas);
        }
    }

    @Override
    protected final void initContent() {
        onRefreshData();
    }

    /**
     * Handles both row kinds. An old task is removed from the group manager by its file path, and
     * that path is queued for deletion when alsoDeleteFiles is set. A new task has each contained
     * video removed from the store, with files collected as in the series window: the cover value
     * for episodeCount 2, otherwise each episode url.
     */
    public final void deleteSelected(boolean alsoDeleteFiles) {
        List<DownloadViewItemData> itemList = getTaskListView().getItems();
        VideoDownloadStore db = DownloadManager.getVideoDownloadManager().getTaskCache();
        if (itemList != null) {
            List<String> urlList = new ArrayList<>();
            for (DownloadViewItemData data : itemList) {
                getTaskListView();
                String videoId = MyVideoTaskListView.getTaskKey(data);
                if (getTaskListView().isSelected(videoId)) {
                    getTaskListView().deselectUrl(videoId);
                    if (data.taskType != TaskType.newTask) {
                        if (data.taskType == TaskType.oldTask) {
                            DownloadManager.getVideoDownloadManager().getGroupManager().removeOldGroup(data.oldTaskFilePath);
                            if (alsoDeleteFiles) {
                                urlList.add(data.oldTaskFilePath);
                            }
                        }
                    } else {
                        List<Long> videoGroupIds = data.containGroupIdList;
                        // A selected new-task row with no contained ids makes the method return at
                        // once, so the saves and refresh below are not reached.
                        if (videoGroupIds == null || videoGroupIds.size() <= 0) {
                            return;
                        }
                        for (Long videoGroupId : videoGroupIds) {
                            VideoDetail detail = db.findById(videoGroupId.longValue());
                            boolean isSeries = (detail != null) && (detail.episodeCount == 2);
                            if (alsoDeleteFiles) {
                                if (isSeries) {
                                    urlList.add(detail.cover);
                                } else {
                                    for (VideoEpisode episode : (List<VideoEpisode>) db.getEpisodes(videoGroupId.longValue())) {
                                        urlList.add(episode.url);
                                    }
                                }
                            }
                            db.remove(videoGroupId);
                        }
                    }
                }
            }
            // Background deletion is started only when at least one path was collected.
            if (!urlList.isEmpty()) {
                VideoUtils.runInBackground(urlList);
            }
            // Both stores are saved, because one selection can mix new-task and old-task rows.
            db.save();
            DownloadManager.getVideoDownloadManager().getGroupManager().saveOldGroups();
            onRefreshData();
            getTaskListView().updateToolbarState();
        }
    }

    @Override
    public final void enterEditMode() {
        getTaskListView().setMode(EditMode.EDIT);
    }

    @Override
    public final void showConfirmDialog() {
        // delete confirmation with a checkbox for also deleting the files
        MessageDialog2 dialog = DialogFactory.createMessageDialog(DownloadReporter.mContext);
        ThemeManager.getInstance().getTheme();
        dialog.setTitleText((CharSequence) ThemeResources.getString(2084));
        ThemeManager.getInstance().getTheme();
        dialog.addCheckBox(ThemeResources.getString(456), this.checkBoxId);
        ThemeManager.getInstance().getTheme();
        String btnSure = ThemeResources.getString(288);
        ThemeManager.getInstance().getTheme();
        dialog.setButtons(btnSure, ThemeResources.getString(261));
        dialog.config.defaultButtonId = AbstractDialog.positiveButtonId;
        dialog.setCallback(new TaskCheckBoxInitListener(this));
        dialog.setListener(new TaskConfirmListener(this));
        dialog.show();
    }

    @Override
    public final void exitEditMode() {
        getTaskListView().setMode(EditMode.NORMAL);
        getTaskListView().updateToolbarState();
        getTaskListView().clearSelection();
        onRefreshData();
    }

    @Override
    public final void exitWindow() {
        onWindowExitEvent(true);
    }

    /**
     * Works as a toggle, like the series window: clears the selection when everything is selected,
     * otherwise selects each row by its getTaskKey value.
     */
    @Override
    public final void selectAll() {
        List<DownloadViewItemData> datas = getTaskListView().getItems();
        if (datas != null) {
            boolean isAllSelected = getTaskListView().isAllSelected();
            for (DownloadViewItemData data : datas) {
                if (isAllSelected) {
                    getTaskListView().clearSelection();
                } else {
                    MyVideoTaskListView listView = getTaskListView();
                    getTaskListView();
                    listView.selectUrl(MyVideoTaskListView.getTaskKey(data));
                }
            }
            getTaskListView().refreshList();
            getTaskListView().updateToolbarState();
        }
    }

    /**
     * In normal mode, the action depends on the task type; in edit mode, the tap toggles the row's
     * selection by its getTaskKey value.
     */
    @Override
    public final void onItemSelected(DownloadViewItemData data) {
        if (data == null) {
            return;
        }
        if (getTaskListView().mode == EditMode.NORMAL) {
            if (data.taskType == TaskType.newTask) {
                if (!data.isSingleVideo()) {
                    // open the series window for this group
                    int seriesId = (int) data.groupId;
                    String title = data.title;
                    Message msg = Message.obtain();
                    msg.what = 1755;
                    msg.arg1 = 1;
                    msg.obj = new Object[]{seriesId, title};
                    MessageDispatcher.sendDelayed(msg, 0L);
                    return;
                }
                StatsModel.addCustomStats("video_dy89");
                VideoDetail detail = DownloadManager.getVideoDownloadManager().getTaskCache().findById(data.videoId);
                if (detail != null) {
                    List episodeList = DownloadManager.getVideoDownloadManager().getTaskCache().getLocalUris(data.videoId);
                    if (episodeList == null || episodeList.size() == 0) {
                        DownloadManager.getVideoManager();
                        VideoDownloadManager2.showDetailDialog();
                        return;
                    }
                    // Same single-item replacement as in the series window: for episodeCount 2,
                    // cover and director form the only play item.
                    if (detail.episodeCount == 2) {
                        PlayerConfig.getInstance();
                        episodeList.clear();
                        episodeList.add(PlayerConfig.createLocalItem(detail.cover, detail.director));
                        StatsModel.addCustomStats("video_dy119");
                    }
                    DownloadManager.getVideoDownloadManager().getTaskCache();
                    MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(VideoDownloadStore.createPlayInfo(detail, episodeList, PlaySource.cached)), 0L);
                    PlayerStatsReporter.reportSearchPlay("1");
                }
            } else if (data.taskType == TaskType.oldTask) {
                // Old tasks have no store entry, so they are played straight from the row's title
                // and file path.
                MessageDispatcher.sendDelayed(DownloadManager.buildSourceMessage(data.title, data.oldTaskFilePath, PlaySource.cached), 0L);
                PlayerStatsReporter.reportSearchPlay("1");
            }
        } else if (getTaskListView().mode == EditMode.EDIT) {
            MyVideoTaskListView listView = getTaskListView();
            getTaskListView();
            listView.toggleSelection(MyVideoTaskListView.getTaskKey(data));
            getTaskListView().refreshList();
            getTaskListView().updateToolbarState();
        }
    }

    @Override
    public final void onMoreClick() {
    }
}
