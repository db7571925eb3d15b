/*
 * Shows the downloaded videos of one series in a list panel and handles playing, multi-selecting
 * and deleting them. A 1755 message sets seriesId and title and pushes the lazily created
 * DownloadVideoPanel. onRefreshData then rebuilds the rows from the download store's group for
 * seriesId. In edit mode, taps toggle selection keyed by DownloadVideoPanel.getVideoId, and the
 * confirm dialog's listeners call deleteSelected, which removes the store entries, hands file
 * paths to a background task and saves. While attached, the window registers by weak reference
 * with the history manager, so onHistoryChanged can pass the last played position to the panel.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.DialogFactory;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.config.PlayerConfig;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.FavouriteRecord;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.HistoryManager;
import com.uc.browser.myvideo.data2.PlayerListener;
import com.uc.browser.myvideo.data2.VideoDownloadStore;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.MessageDialog2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MyVideoSeriesWindow extends MyVideoWindowBase implements VideoListListener, VideoTitleProvider, PlayerListener {
    /**
     * Id of the checkbox added to the confirm dialog. SeriesCheckBoxInitListener and
     * SeriesConfirmListener look the checkbox up by this id, so it must be the same value that was
     * passed to addCheckBox.
     */
    final int checkBoxId = ViewHelper2.nextId();
    /**
     * Set from the 1755 message, returned by getTitle, and sent back in the 1756 message from
     * onMoreClick.
     */
    private String title;

    @Override
    protected final AbstractMyVideoWindow getContentView() {
        return getTaskList();
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] params;
        // 1755 opens this window; obj carries {seriesId, title}
        if (1755 == msg.what) {
            // Only a non-null two-element Object[] updates the series; in every other case the
            // previous seriesId and title are kept and the window is still pushed. params[0] must
            // be an Integer, because it is cast directly.
            if (!(msg.obj == null || (params = (Object[]) msg.obj) == null || params.length != 2)) {
                this.seriesId = ((Integer) params[0]).intValue();
                this.title = (String) params[1];
            }
            this.mWindowMgr.pushWindow(getTaskList(), true);
            PlayerStatsReporter.reportOpenMyVideo(7, msg.arg1);
        }
    }

    /**
     * Creates the panel on first use and caches it in contentView, wiring this window in as its
     * listener. Every other method reaches the panel through here, so it never sees an unwired
     * panel.
     */
    private DownloadVideoPanel getTaskList() {
        if (this.contentView == null) {
            this.contentView = new DownloadVideoPanel(this.mContext, this, this, this);
            ((DownloadVideoPanel) this.contentView).listener = this;
            ((DownloadVideoPanel) this.contentView).setListener(this);
        }
        return (DownloadVideoPanel) this.contentView;
    }

    @Override
    protected final void initContent() {
        onRefreshData();
    }

    /**
     * For each selected row, the selection is cleared and the video's store entry is removed. When
     * alsoDeleteFiles is set, paths are collected first: the detail's cover value when
     * episodeCount is 2, otherwise every episode url. The paths go to one background call after
     * the loop. The store is then saved once, and the rows and toolbar are rebuilt. A null item
     * list does nothing.
     */
    public final void deleteSelected(boolean alsoDeleteFiles) {
        List<DownloadViewItemData> itemList = getTaskList().getItems();
        VideoDownloadStore db = DownloadManager.getVideoDownloadManager().getTaskCache();
        if (itemList != null) {
            List<String> urlList = new ArrayList<>();
            for (DownloadViewItemData data : itemList) {
                getTaskList();
                String videoId = DownloadVideoPanel.getVideoId(data);
                if (getTaskList().isSelected(videoId)) {
                    getTaskList().deselectUrl(videoId);
                    VideoDetail detail = db.findById(data.videoId);
                    // A missing detail makes isSeries false, so its per-episode urls are collected
                    // instead of a cover value.
                    boolean isSeries = (detail != null) && (detail.episodeCount == 2);
                    List<VideoEpisode> episodeList = db.getEpisodes(data.videoId);
                    if (alsoDeleteFiles) {
                        if (isSeries) {
                            urlList.add(detail.cover);
                        } else {
                            for (VideoEpisode episode : episodeList) {
                                urlList.add(episode.url);
                            }
                        }
                    }
                    db.remove(data.videoId);
                }
            }
            // Runs even when no paths were collected, for example when alsoDeleteFiles is false.
            VideoUtils.runInBackground(urlList);
            db.save();
            onRefreshData();
            getTaskList().updateToolbarState();
        }
    }

    /**
     * Rows are rebuilt only when the panel exists and has a parent; otherwise only the superclass
     * refresh runs. Each non-null VideoDetail in the group for seriesId becomes one unchecked row.
     * Its size text is FileUtil.formatSize of VideoDownloadStore.totalDuration over the video's
     * episodes. Every row gets downloadStatus 1005 and groupDownloadSuccess true.
     */
    @Override
    protected final void onRefreshData() {
        super.onRefreshData();
        if (this.contentView != null && getTaskList().getParent() != null) {
            VideoDownloadStore db = DownloadManager.getVideoDownloadManager().getTaskCache();
            int seriesId = this.seriesId;
            List<DownloadViewItemData> items = new ArrayList<>();
            for (VideoDetail detail : (List<VideoDetail>) db.buildGroup(seriesId).items) {
                if (detail != null) {
                    DownloadViewItemData data = new DownloadViewItemData();
                    data.groupId = seriesId;
                    data.videoId = detail.id;
                    data.episodeCount = detail.siteId;
                    data.downloadSizeText = FileUtil.formatSize((float) VideoDownloadStore.totalDuration(db.getEpisodes(detail.id)));
                    data.downloadStatus = 1005;
                    data.iconUri = DownloadManager.getVideoManager().getFilePath(detail.category);
                    data.checked = false;
                    data.title = detail.title;
                    data.groupDownloadSuccess = true;
                    items.add(data);
                }
            }
            getTaskList().setItems(items);
        }
    }

    /**
     * Acts as a toggle. When every row is already selected, the selection is cleared; otherwise
     * each row's video id is selected. isAllSelected is read once before the loop, so the branch
     * stays the same for all rows.
     */
    @Override
    public final void selectAll() {
        List<DownloadViewItemData> dataList = getTaskList().getItems();
        if (dataList != null) {
            boolean isAllSelected = getTaskList().isAllSelected();
            for (DownloadViewItemData data : dataList) {
                if (isAllSelected) {
                    getTaskList().clearSelection();
                } else {
                    DownloadVideoPanel taskList = getTaskList();
                    getTaskList();
                    taskList.selectUrl(DownloadVideoPanel.getVideoId(data));
                }
            }
            getTaskList().refreshList();
            getTaskList().updateToolbarState();
        }
    }

    @Override
    public final void enterEditMode() {
        getTaskList().setMode(EditMode.EDIT);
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
        // The callback sets the checkbox from the stored setting flag. On the positive button, the
        // listener deletes the selection and saves the checkbox state back to that flag.
        dialog.setCallback(new SeriesCheckBoxInitListener(this));
        dialog.setListener(new SeriesConfirmListener(this));
        dialog.show();
    }

    /**
     * Leaving edit mode drops the selection and reloads the rows from the store.
     */
    @Override
    public final void exitEditMode() {
        getTaskList().setMode(EditMode.NORMAL);
        getTaskList().updateToolbarState();
        getTaskList().clearSelection();
        onRefreshData();
    }

    @Override
    public final void exitWindow() {
        onWindowExitEvent(true);
    }

    /**
     * In normal mode, a tap plays the video; in edit mode, it toggles the row's selection and
     * redraws the list and toolbar.
     */
    @Override
    public final void onItemSelected(DownloadViewItemData data) {
        if (data == null) {
            return;
        }
        if (getTaskList().mode == EditMode.NORMAL) {
            StatsModel.addCustomStats("video_dy89");
            VideoDetail detail = DownloadManager.getVideoDownloadManager().getTaskCache().findById(data.videoId);
            if (detail != null) {
                List episodes = DownloadManager.getVideoDownloadManager().getTaskCache().getLocalUris(detail.id);
                // With no local URIs there is nothing to play, so a detail dialog is shown
                // instead.
                if (episodes == null || episodes.size() == 0) {
                    DownloadManager.getVideoManager();
                    VideoDownloadManager2.showDetailDialog();
                    return;
                }
                // For episodeCount 2, the URI list is replaced by a single local item built from
                // cover and director, the same pair TaskListAdapter joins into a thumbnail file
                // path.
                if (detail.episodeCount == 2) {
                    PlayerConfig.getInstance();
                    episodes.clear();
                    episodes.add(PlayerConfig.createLocalItem(detail.cover, detail.director));
                    StatsModel.addCustomStats("video_dy119");
                }
                DownloadManager.getVideoDownloadManager().getTaskCache();
                // The play request is sent through MessageDispatcher with zero delay, rather than
                // by calling the player directly.
                MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(VideoDownloadStore.createPlayInfo(detail, episodes, PlaySource.cached)), 0L);
                PlayerStatsReporter.reportSearchPlay("1");
            }
        } else if (getTaskList().mode == EditMode.EDIT) {
            DownloadVideoPanel taskList = getTaskList();
            getTaskList();
            taskList.toggleSelection(DownloadVideoPanel.getVideoId(data));
            getTaskList().refreshList();
            getTaskList().updateToolbarState();
        }
    }

    @Override
    public final void onMoreClick() {
        StatsModel.addCustomStats("video_dy98");
        // Uses the same {Integer seriesId, title} shape that the 1755 handler accepts.
        sendMessage(1756, 0, 0, new Object[]{Integer.valueOf(this.seriesId), this.title});
    }

    @Override
    public final void onDownloadDataChanged() {
    }

    /**
     * Copies the history record for seriesId into the panel's lastPlayed and redraws the list.
     * Nothing happens if the panel has not been created or there is no record.
     */
    @Override
    public final void onHistoryChanged() {
        FavouriteRecord model;
        if (this.contentView != null && (model = DownloadManager.getHistoryManager().findById(this.seriesId)) != null) {
            DownloadVideoPanel taskList = getTaskList();
            LastPlayedInfo lastPlayedInfo = new LastPlayedInfo(model.index, model.number, model.rate, model.type, model.timestamp);
            taskList.lastPlayed = lastPlayedInfo;
            taskList.refreshList();
        }
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    /**
     * Stays 0 until a 1755 message supplies a two-element payload.
     */
    private int seriesId = 0;
    MyVideoWindow dataHolder = null;

    /**
     * Last-played state is refreshed before registering. The indexOfReference check keeps a
     * repeated attach from adding a second weak reference to this window.
     */
    @Override
    protected final void onAttached() {
        super.onAttached();
        onHistoryChanged();
        HistoryManager historyManager = DownloadManager.getHistoryManager();
        if (VideoUtils.indexOfReference(historyManager.listeners, this) == -1) {
            historyManager.listeners.add(new WeakReference(this));
        }
    }

    /**
     * Unregistering here stops history changes from reaching a detached window.
     */
    @Override
    protected final void onDetached() {
        super.onDetached();
        VideoUtils.removeReference(DownloadManager.getHistoryManager().listeners, this);
    }
}
