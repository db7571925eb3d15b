package com.uc.browser.download;

import com.uc.browser.appmanager.AppListItemView;

import java.util.ArrayList;

/** What the download window and its views ask of the download controller. */
public interface IDownloadModel {
    void onTaskProgress(int event, int requestId, DownloadTaskData task);

    boolean openTask(DownloadTaskData task);

    void handleTask(DownloadTaskData task);

    void onProxyTipClicked();

    boolean showContextMenu(DownloadTaskData task, int[] ids, String[] titles);

    void openSavePathSetting();

    void showTip(byte type, int count);

    void onWindowExitEvent(boolean withAnimation);

    void openUrlInNewWindow(String url);

    void onSafeScanResult(String id, short progress);

    int getActiveTaskCount();

    int getCompletedTaskCount();

    ArrayList getActiveTasks();

    ArrayList getCompletedTasks();

    void onDownloadUrl(String url);

    void onOpenLink(String url);

    void downloadApp(AppListItemView item);

    void moveTaskToGroup(int taskId, int group);

    void onDownloadWindowShown();

    boolean hideDownloadPanel();

    void openNetdisk();

    void showOfflineGuide();

    void onSyncResult(com.MelvaLor.Public.Interface.IGenenalSyncResult result);
}
