/*
 * Window for locally stored videos that keeps the DownloadManager local store, the
 * LocalVideoContentView and a MyVideoScanner in step. Opening the window wires the click listener
 * and runs scanLocalVideos, which drops entries whose files are gone, refreshes the view and may
 * start a scan; onVideosFound then replaces the store with the scan result. The content view is
 * created lazily and dropped on exit, and while none exists onVideosFound saves the store instead.
 * Edit mode, select-all, deletion and item clicks all act on selection keyed by each item's cover
 * URL.
 */
package com.uc.browser.myvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.filecache.MediaStoreHelper;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LocalVideoWindow extends MyVideoBaseWindow implements AdapterView.OnItemClickListener, ScanCallback {
    // minimum time between two automatic rescans
    private static final long SCAN_INTERVAL = 300000;
    /**
     * Created lazily by the delete listener.
     */
    MediaStoreHelper deleteDialog;
    /**
     * Starts at 0, so the first scanLocalVideos call always passes the interval check.
     */
    private long lastScanTime = 0;
    private MyVideoScanner scanTask = null;

    @Override
    public final void handleMessage(Message message) {
        // Pushes the content view and reports the open, passing arg1 on to the stats report.
        if (message != null && message.what == 1713) {
            this.mWindowMgr.pushWindow(getContentView(), true);
            PlayerStatsReporter.reportOpenMyVideo(5, message.arg1);
            StatsModel.addCustomStats("video_dy12");
        }
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent != null && notifyEvent.type == NotificationCenter.NOTIFY_ID_9) {
            SettingFlags.setBoolean("45307D6FDAC6D0AA11861CCE9C4090A6", true);
            // Unlike scanLocalVideos, this path starts the scanner without checking the interval
            // or whether a scan is running.
            if (this.scanTask == null) {
                this.scanTask = new MyVideoScanner(this);
            }
            this.scanTask.start();
        }
    }

    final LocalVideoContentView getContentView() {
        if (this.contentView == null) {
            this.contentView = new LocalVideoContentView(mContext, this);
        }
        return (LocalVideoContentView) this.contentView;
    }

    final void scanLocalVideos() {
        // Keeps only the items whose cover URL names an existing file, writes that subset back
        // into the store list, and shows it.
        List arrayList = new ArrayList();
        List list = DownloadManager.getLocalStore().videoList.items;
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                VideoDownloadItem videoDownloadItem = (VideoDownloadItem) list.get(i);
                if (new File(videoDownloadItem.getCoverUrl()).exists()) {
                    arrayList.add(videoDownloadItem);
                }
            }
        }
        list.clear();
        list.addAll(arrayList);
        updateContentView(arrayList);
        if (this.scanTask == null) {
            this.scanTask = new MyVideoScanner(this);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Rescans at most once per SCAN_INTERVAL and never while a scan runs; e.g. after a start
        // at t, a call at t + 200000 ms is skipped and one at t + 300001 ms starts a scan.
        if (currentTimeMillis - this.lastScanTime > SCAN_INTERVAL && !this.scanTask.scanning) {
            this.scanTask.start();
            this.lastScanTime = currentTimeMillis;
        }
    }

    private void updateContentView(List list) {
        "localVideo=> updateContentView, the list is: ".concat(String.valueOf(list));
        // An empty list shows a new EmptyView. Otherwise the empty view is hidden, the list view
        // is detached if attached and then re-added, and the items are set.
        if (list == null || list.isEmpty()) {
            getContentView().resetEmptyView();
        } else {
            LocalVideoContentView contentView = getContentView();
            if (contentView.emptyView != null) {
                contentView.emptyView.setVisibility(View.INVISIBLE);
            }
            LocalVideoContentView contentView2 = getContentView();
            if (contentView2.listView != null && contentView2.listView.getParent() != null) {
                contentView2.contentView.removeView(contentView2.listView);
                contentView2.emptyView = null;
            }
            contentView2.contentView.addView(contentView2.getListView(), contentView2.getContentLayoutParams());
            getContentView().setVideos(list);
        }
        getContentView().updateToolbarState();
    }

    @Override
    public final void onWindowStateChange(byte b) {
        switch (b) {
            case 1:
                // The click listener must be set before scanLocalVideos, whose view update can
                // build the list view that reads it.
                getContentView().setListener(this);
                getContentView().itemClickListener = this;
                scanLocalVideos();
                break;
            case 4:
                long currentTimeMillis = System.currentTimeMillis();
                // Persists the local store when the window reaches this state.
                DownloadManager.getLocalStore().save();
                long currentTimeMillis2 = System.currentTimeMillis();
                "localVideo=> save data time: ".concat(String.valueOf(currentTimeMillis2 - currentTimeMillis));
                break;
        }
        super.onWindowStateChange(b);
    }

    @Override
    public final void enterEditMode() {
        // Changing mode also updates the toolbar and redraws the rows so they become checkable.
        getContentView().setMode(EditMode.EDIT);
        getContentView().updateToolbarState();
        getContentView().notifyDataChanged();
    }

    @Override
    public final void showConfirmDialog() {
        DialogWrapper create = MessageDialog2.create(mContext);
        ThemeManager.getInstance().getCurrentTheme();
        create.setTitleText((CharSequence) ThemeResources.getString(2095));
        ThemeManager.getInstance().getCurrentTheme();
        String confirmText = ThemeResources.getString(288);
        ThemeManager.getInstance().getCurrentTheme();
        create.setButtons(confirmText, ThemeResources.getString(261));
        // OK is highlighted; LocalVideoDeleteConfirmListener carries out the deletion when it is
        // pressed.
        create.window.highlightViewId = DialogLayoutBuilder.BUTTON_ID_OK;
        create.setListener(new LocalVideoDeleteConfirmListener(this));
        create.show();
    }

    @Override
    public final void exitEditMode() {
        getContentView().setMode(EditMode.NORMAL);
        // Leaving edit mode also drops the selection.
        getContentView().clearSelection();
        getContentView().updateToolbarState();
        getContentView().notifyDataChanged();
    }

    @Override
    public final void exitWindow() {
        onWindowExitEvent(true);
    }

    @Override
    public final void selectAll() {
        List items = getContentView().getItems();
        // Toggles: if every item is already selected the selection is cleared, otherwise every
        // cover URL is selected.
        if (items != null && !items.isEmpty()) {
            boolean allSelected = getContentView().isAllSelected();
            for (VideoDownloadItem videoDownloadItem : (List<VideoDownloadItem>) items) {
                if (allSelected) {
                    getContentView().clearSelection();
                } else {
                    getContentView().selectUrl(videoDownloadItem.getCoverUrl());
                }
            }
            getContentView().notifyDataChanged();
            getContentView().updateToolbarState();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        VideoDownloadItem videoDownloadItem;
        List items = getContentView().getItems();
        // An empty list or an out-of-range position leaves the item null, and the click is
        // ignored.
        if (items == null || items.isEmpty() || i < 0 || i >= items.size()) {
            videoDownloadItem = null;
        } else {
            videoDownloadItem = (VideoDownloadItem) items.get(i);
        }
        if (videoDownloadItem != null) {
            if (getContentView().mode == EditMode.NORMAL) {
                String coverUrl = videoDownloadItem.getCoverUrl();
                String mimeType = MimeTypeManager.getInstance().getMimeType(coverUrl);
                // Plays inside the app when the system player is not in use, the MIME type is
                // built in, or the title is "lbv"; otherwise the file goes to an external VIEW
                // intent.
                if (!VideoUtils.isSystemPlayer() || MimeTypeManager.isBuiltInType(mimeType) || "lbv".equals(videoDownloadItem.getTitle())) {
                    String coverUrl2 = videoDownloadItem.getCoverUrl();
                    String title = videoDownloadItem.getTitle();
                    String url = videoDownloadItem.getUrl();
                    VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
                    VideoUtils.setupLocalPlayItem(videoPlayInfo, coverUrl2, title);
                    // If setupLocalPlayItem yields no next item, a detail dialog is shown instead;
                    // otherwise the title is replaced by the item's URL and the play info is
                    // dispatched.
                    if (!videoPlayInfo.hasNext()) {
                        DownloadManager.getVideoDownloadManager();
                        VideoDownloadManager2.showDetailDialog();
                    } else {
                        videoPlayInfo.title = url;
                        MessageDispatcher.sendMessage(1578, 0, 0, new Object[]{null, videoPlayInfo});
                        PlayerStatsReporter.reportSearchPlay("2");
                    }
                } else {
                    Uri parse = Uri.parse(coverUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.setDataAndType(parse, "video/*");
                    // startActivity throws when no activity handles the intent, and that failure
                    // is reported silently.
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        ErrorReporter.processSilentException();
                    }
                }
            } else if (getContentView().mode == EditMode.EDIT) {
                getContentView().toggleSelection(videoDownloadItem.getCoverUrl());
                getContentView().notifyDataChanged();
                getContentView().updateToolbarState();
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        // Clearing contentView makes getContentView build a new view next time and makes
        // onVideosFound save the store instead of updating a view.
        this.contentView = null;
        super.onWindowExitEvent(z);
    }

    @Override
    public final void onVideosFound(List list) {
        // A null or empty scan result leaves the store unchanged.
        if (list != null && !list.isEmpty()) {
            List list2 = DownloadManager.getLocalStore().videoList.items;
            list2.clear();
            list2.addAll(list);
            if (this.contentView != null) {
                updateContentView(list);
            } else {
                DownloadManager.getLocalStore().save();
            }
        }
    }
}
