/*
 * Runs the shared lifecycle of My Video windows. On window state 1 it regroups download segments,
 * lets the subclass build its content, refreshes the list, registers itself once as a weak
 * observer of the video download manager and pushes a storage summary to the content view. On
 * state 13 it unregisters, drops contentView and calls the subclass hook. The VideoDataObserver
 * callbacks run the onRefreshData and onRefreshUi hooks before refreshing the list. Subclasses
 * supply getContentView and initContent and may override the empty hooks.
 */
package com.uc.browser.myvideo;

import android.os.Bundle;
import android.os.Message;

import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data.VideoDataObserver;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.data.OldVideoDownloadItem;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.view.OnOpenFolderListener;
import com.uc.framework.MessageDispatcher;
import com.uc.upload.FileUtil;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的视频中的基础窗口，添加了通用的通知处理代码
 */
public abstract class MyVideoWindowBase extends MyVideoBaseWindow implements VideoDataObserver, OnOpenFolderListener{

    /**
     * Handles the state first and then always passes it on to the superclass; any other state goes
     * only to the superclass.
     */
    @Override
    public final void onWindowStateChange(byte state) {
        switch (state) {
            case 1:
                VideoDownloadManager2 downloadManager = DownloadManager.getVideoDownloadManager();
                // Regrouping runs before initContent and refreshList, so both of them see the
                // regrouped data.
                downloadManager.regroupSegments();

                initContent();
                getContentView().refreshList();

                VideoDownloadManager2 videoDownloadManager2 = DownloadManager.getVideoDownloadManager();
                // Registration is skipped when this window is already in the list, so repeated
                // state-1 events add no duplicates. The WeakReference keeps the manager from
                // holding the window alive.
                if (VideoUtils.indexOfReference(videoDownloadManager2.observers, this) == -1) {
                    videoDownloadManager2.observers.add(new WeakReference(this));
                }

                // Runs after initContent so that a content view exists. It does nothing when
                // contentView is null or has no parent.
                onHistoryChanged();//更新存储使用比例
                onAttached();
                break;
            case 13:
                //从观察者中移除自己
                VideoUtils.removeReference(DownloadManager.getVideoDownloadManager().observers, this);

                // Dropped after unregistering; onHistoryChanged checks it for null and then skips
                // its work.
                contentView = null;
                onDetached();
                break;

            default:
                break;
        }
        super.onWindowStateChange(state);
    }

    protected abstract AbstractMyVideoWindow getContentView();

    protected void onDetached() {

    }

    protected void onAttached() {

    }

    @Override
    public final void onDataChanged() {
        onRefreshData();
        getContentView().refreshList();
    }

    /**
     * Differs from onDataChanged only by calling onRefreshUi between the data refresh and the list
     * refresh.
     */
    @Override
    public final void onDataReloaded() {
        onRefreshData();
        onRefreshUi();
        getContentView().refreshList();
    }

    protected abstract void initContent();

    /**
     * Empty by default. Subclasses override it to update their data before the list is refreshed.
     */
    protected void onRefreshData() {

    }

    protected void onRefreshUi() {

    }

    /**
     * 更新存储使用比例
     */
    private void onHistoryChanged(){
        if (contentView != null && getContentView().getParent() != null) {
            // l adds up every playCount of the download groups' details and every duration of the
            // episodes in the task cache group.
            long l = 0;
            Iterator iterator = DownloadManager.getVideoDownloadManager().getGroupManager().downloadGroups.details.iterator();
            while (iterator.hasNext()) {
                l += ((VideoDetail) iterator.next()).playCount;
            }
            ArrayList<VideoDetail> newGroupList = (ArrayList<VideoDetail>) DownloadManager.getVideoDownloadManager().getTaskCache().group.details;
            for (VideoDetail videoDetail : newGroupList) {
                List<VideoEpisode> newGroupChildren = (List<VideoEpisode>) DownloadManager.getVideoDownloadManager().getTaskCache().getEpisodes(videoDetail.id);
                for (VideoEpisode videoEpisode : newGroupChildren) {
                    l += videoEpisode.duration;
                }
            }
            DownloadManager.getVideoDownloadManager().buildOldTaskViews().size();
            //计算总长度
            long totalSize = 1L;
            long availableSize = 0L;
            // With an empty download path, totalSize stays 1 and availableSize stays 0. Otherwise
            // both come from FileUtil for that path.
            String downloadPath = DownloadManager.getDownloadPath();
            boolean b = StringUtils2.isNotEmpty(downloadPath);
            if (b) {
                totalSize = FileUtil.getTotalSpace(downloadPath);
                availableSize = FileUtil.getAvailableSpace(downloadPath);
            }

            //计算已下载的
            long downloadSum = 0l;
            List downloadList = DownloadManager.getVideoDownloadManager().getGroupManager().oldDownloadGroups.oldVideoDownloadItems;
            // A null or empty old-item list adds nothing, and null items inside the list are
            // skipped.
            if (downloadList != null && downloadList.size() != 0) {
                for (OldVideoDownloadItem oldVideoDownloadItem : (List<OldVideoDownloadItem>) downloadList) {
                    if (oldVideoDownloadItem != null) {
                        downloadSum += oldVideoDownloadItem.size;
                    }
                }
            }
            // For example, l = 300 with old item sizes 100 and 50 gives 450.
            long downloadedSum = l + downloadSum;
            AbstractMyVideoWindow contentView = getContentView();
            contentView.updateStorageProgress(downloadedSum, availableSize, totalSize);
        }
    }

    //请求打开路径选择
    @Override
    public final void onOpenFolderClick() {
        // Posts message 1428 with arg1 2 and the video data path under the key
        // bundle_filechoose_file_path, through MessageDispatcher with no delay.
        Message obtain = new Message();
        obtain.what = 1428;
        obtain.arg1 = 2;
        Bundle arg2 = new Bundle();
        arg2.putString("bundle_filechoose_file_path", StoragePathHelper.getVideoDataPath());
        obtain.obj = arg2;
        MessageDispatcher.sendDelayed(obtain, 0L);
    }
}
