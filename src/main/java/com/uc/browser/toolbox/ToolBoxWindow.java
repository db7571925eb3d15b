/*
 * Runs the tool box popup panel. On message 1470 it creates the item list and panel 15 once, makes
 * itself the grid's data source and panel listener, restores download progress and shows the
 * panel. As the data source, a click on an available item sends that item's message. An
 * unavailable add-on instead opens its downloaded file, shows an existing task's progress, or
 * queues a new type-10 download tagged with the item's package name. While the panel is showing it
 * listens to DownloadTaskCenter and matches events to items by that tag to update their progress
 * bars. A settings flag that is held true while the panel shows decides whether a finished
 * download is opened.
 */
package com.uc.browser.toolbox;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.PanelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class ToolBoxWindow extends ModelListener implements TaskListener, ToolBoxDataSource, PanelListener {
    /**
     * Created on the first 1470 message. Until then getCount is 0 and getItem returns null.
     */
    private ToolBoxItemList itemList;
    /**
     * Assigned only when panel 15 is missing from the panel manager. The same id is used to show
     * and hide it.
     */
    private ToolBoxPanel panelView;

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1470) {
            if (this.itemList == null) {
                this.itemList = new ToolBoxItemList();
            }
            // The panel is built and registered only once. Setting dataSource and then notifying
            // the adapter makes the grid rebuild its cells from this window.
            if (this.mPanelManager.getPanel(15) == null) {
                this.panelView = new ToolBoxPanel(mContext);
                this.panelView.listener = this;
                ToolBoxView toolBoxView = this.panelView.toolBoxView;
                if (toolBoxView != null) {
                    toolBoxView.dataSource = this;
                    if (toolBoxView.dataSource != null) {
                        toolBoxView.adapter.notifyDataSetChanged();
                    }
                }
                this.mPanelManager.addPanel(15, this.panelView);
            }
            if (this.panelView != null) {
                // First every cell returns to its idle look, then the loop below restores the
                // progress of at most one item.
                Iterator it = this.panelView.toolBoxView.itemViews.iterator();
                while (it.hasNext()) {
                    ((ToolBoxItemView) it.next()).reset();
                }
                List tasksByType = DownloadTaskCenter.getInstance().getFinishedTasksByType(10);
                // Checks each unavailable item against the tasks from getFinishedTasksByType(10)
                // by package name. State 1003 shows progress, and states 1004 and 1006 disable the
                // task first and then show progress. Either case ends the loop, so only the first
                // such item in list order is shown. Any other state sets the task flag to true and
                // the loop continues.
                if (!(this.itemList == null || tasksByType == null || tasksByType.size() <= 0)) {
                    for (int i = 0; i < this.itemList.items.size(); i++) {
                        ToolBoxItemInfo item = this.itemList.getItem(i);
                        if (item != null && !item.isAvailable()) {
                            DownloadTaskData findDownloadByAddonId = findDownloadByAddonId(tasksByType, item.packageName);
                            if (findDownloadByAddonId != null) {
                                if (findDownloadByAddonId.getInt("download_state") == 1003) {
                                    resetItemProgress(item.index);
                                    updateProgress(item, findDownloadByAddonId);
                                    break;
                                } else if (findDownloadByAddonId.getInt("download_state") == 1004 || findDownloadByAddonId.getInt("download_state") == 1006) {
                                    DownloadTaskCenter.getInstance();
                                    DownloadTaskManager.setTaskEnabled(findDownloadByAddonId.getInt("download_taskid"), false);
                                    resetItemProgress(item.index);
                                    updateProgress(item, findDownloadByAddonId);
                                    break;
                                } else {
                                    DownloadTaskCenter.getInstance();
                                    DownloadTaskCenter.setTaskFlag(findDownloadByAddonId.getInt("download_taskid"), true);
                                }
                            }
                        }
                    }
                }
            }
            // The panel is shown even when there are no matching downloads.
            this.mPanelManager.showPanel(15, true);
        }
    }

    @Override
    public final void onPanelShowing(PopupPanel panel, boolean animated) {
        SettingFlags.setFlag("54D72C46A30985D6AF461B618804F037", true);
        sendMessageSync(1631);
        DownloadTaskCenter.getInstance().addListener(this);
    }

    @Override
    public final void onPanelHiding(PopupPanel panel, boolean animated) {
        sendMessageSync(1632);
        DownloadTaskCenter instance = DownloadTaskCenter.getInstance();
        synchronized (instance.listeners) {
            instance.listeners.remove(this);
        }
        SettingFlags.setFlag("54D72C46A30985D6AF461B618804F037", false);
    }

    @Override
    public final void onPanelShown(PopupPanel panel) {
    }

    @Override
    public final void onPanelHidden(PopupPanel panel) {
    }

    @Override
    public final boolean onKey(int keyCode, KeyEvent event) {
        // Returns false, so key events are never consumed here.
        return false;
    }

    @Override
    public final int getCount() {
        return this.itemList != null ? this.itemList.items.size() : 0;
    }

    @Override
    public final ToolBoxItemInfo getItem(int position) {
        return this.itemList != null ? this.itemList.getItem(position) : null;
    }

    @Override
    public final void performItemClick(int position) {
        if (this.itemList != null) {
            ToolBoxItemInfo item = this.itemList.getItem(position);
            if (item != null) {
                if (item.statTag != null) {
                    StatsModel.addCustomStats(item.statTag);
                }
                if (item.isAvailable()) {
                    int i = item.titleId;
                    if (i >= 0) {
                        String str = item.actionName;
                        this.mPanelManager.hidePanel(15, true);
                        if (str == null) {
                            sendMessage(i);
                        } else {
                            sendMessage(i, 0, 0, str);
                        }
                    }
                } else {
                    // Step one searches all type-10 tasks. If the task's file exists it is opened
                    // and the click ends. Otherwise the task's flag is set to true and the click
                    // goes on to step two.
                    String str2 = item.packageName;
                    DownloadTaskData findDownloadByAddonId = findDownloadByAddonId(DownloadTaskCenter.getInstance().getTasksByType(10), str2);
                    if (findDownloadByAddonId != null) {
                        // The path is the task path and task name joined directly, with no
                        // separator added between them.
                        String str3 = findDownloadByAddonId.getString("download_taskpath") + findDownloadByAddonId.getString("download_taskname");
                        if (new File(str3).exists()) {
                            ToolBoxWindow.openFile(str3);
                            return;
                        }
                        DownloadTaskCenter.getInstance();
                        DownloadTaskCenter.setTaskFlag(findDownloadByAddonId.getInt("download_taskid"), true);
                    }
                    str2 = item.packageName;
                    // Step two repeats the state checks from handleMessage on the tasks from
                    // getFinishedTasksByType(10). Here state 1003 updates the bar without
                    // resetItemProgress, so the cell's current look is kept.
                    findDownloadByAddonId = findDownloadByAddonId(DownloadTaskCenter.getInstance().getFinishedTasksByType(10), str2);
                    if (findDownloadByAddonId != null) {
                        int i2 = findDownloadByAddonId.getInt("download_state");
                        if (i2 == 1003) {
                            updateProgress(item, findDownloadByAddonId);
                            return;
                        } else if (i2 == 1004 || i2 == 1006) {
                            DownloadTaskCenter.getInstance();
                            DownloadTaskManager.setTaskEnabled(findDownloadByAddonId.getInt("download_taskid"), false);
                            resetItemProgress(item.index);
                            updateProgress(item, findDownloadByAddonId);
                            return;
                        } else {
                            DownloadTaskCenter.getInstance();
                            DownloadTaskCenter.setTaskFlag(findDownloadByAddonId.getInt("download_taskid"), true);
                        }
                    }
                    // Step three queues a new download only when the URL, the APK name and a save
                    // path are all present. The extras tag the task with the package name and its
                    // creation time in milliseconds, so later lookups and onEvent can match it.
                    String str4 = item.downloadUrl;
                    String str5 = item.apkName;
                    if (!(str4 == null || str5 == null)) {
                        String str_savePath = StoragePathHelper.getSavePath();
                        if (str_savePath != null) {
                            DownloadTaskData create = DownloadTaskData.create(str4, str_savePath, str5, 10, 2);
                            create.setExtra("silent_download_addon_id", item.packageName);
                            create.setExtra("silent_download_addon_create", String.valueOf(System.currentTimeMillis()));
                            DownloadTaskCenter.getInstance();
                            DownloadTaskCenter.saveTask(create, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first task whose silent_download_addon_id extra equals the package name. Tasks
     * without that extra are skipped. A null list or an empty name returns null.
     */
    private static DownloadTaskData findDownloadByAddonId(List list, String str) {
        if (!(list == null || StringUtils2.isEmpty(str))) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                DownloadTaskData downloadTaskData = (DownloadTaskData) it.next();
                String extra = downloadTaskData.getExtra("silent_download_addon_id");
                if (StringUtils2.isNotEmpty(extra) && extra.equals(str)) {
                    return downloadTaskData;
                }
            }
        }
        return null;
    }

    /**
     * Sets the downloading look: bar at 0 and visible, cover visible, title hidden. Nothing
     * happens if there is no panel or the index is out of range.
     */
    private void resetItemProgress(int position) {
        ToolBoxView toolBoxView = getToolBoxView();
        if (toolBoxView != null) {
            ToolBoxItemView itemView = toolBoxView.getItemView(position);
            if (itemView != null) {
                itemView.progressBar.setProgress(0);
                itemView.titleView.setVisibility(View.INVISIBLE);
                itemView.progressBar.setVisibility(View.VISIBLE);
                itemView.coverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the cell to its idle look through ToolBoxItemView.reset, with the same null guards
     * as resetItemProgress.
     */
    private void resetItem(int position) {
        ToolBoxView toolBoxView = getToolBoxView();
        if (toolBoxView != null) {
            ToolBoxItemView itemView = toolBoxView.getItemView(position);
            if (itemView != null) {
                itemView.reset();
            }
        }
    }

    private ToolBoxView getToolBoxView() {
        return this.panelView != null ? this.panelView.toolBoxView : null;
    }

    @Override
    public final void onEvent(int type, Object obj) {
        if (obj != null && (obj instanceof DownloadTaskData)) {
            DownloadTaskData downloadTaskData = (DownloadTaskData) obj;
            if (downloadTaskData.getInt("download_type") == 10) {
                ToolBoxItemInfo toolBoxItemInfo = null;
                if (this.itemList != null) {
                    ToolBoxItemInfo toolBoxItemInfo2 = null;
                    String extra = downloadTaskData.getExtra("silent_download_addon_id");
                    ToolBoxItemList toolBoxItemList = this.itemList;
                    if (!StringUtils2.isEmpty(extra)) {
                        Iterator it = toolBoxItemList.items.iterator();
                        while (it.hasNext()) {
                            ToolBoxItemInfo toolBoxItemInfo3 = (ToolBoxItemInfo) it.next();
                            if (extra.equals(toolBoxItemInfo3.packageName)) {
                                toolBoxItemInfo2 = toolBoxItemInfo3;
                                break;
                            }
                        }
                    }
                    toolBoxItemInfo = toolBoxItemInfo2;
                }
                if (toolBoxItemInfo != null) {
                    switch (type) {
                        case 2:
                            switch (downloadTaskData.getInt("download_state")) {
                                case 1004:
                                    resetItem(toolBoxItemInfo.index);
                                    break;
                                case 1006:
                                    resetItem(toolBoxItemInfo.index);
                                    ToastManager toastManager = ToastManager.getInstance();
                                    ThemeManager.getInstance().getResources();
                                    toastManager.showToast((byte) 0, ThemeResources.getUCString(2403), 0);
                                    break;
                                default:
                                    break;
                            }
                            // Runs after the reset for states 1004 and 1006 as well, so the bar,
                            // now hidden, still stores the latest percentage.
                            updateProgress(toolBoxItemInfo, downloadTaskData);
                            return;
                        case 3:
                            updateProgress(toolBoxItemInfo, downloadTaskData);
                            return;
                        case 8:
                            resetItemProgress(toolBoxItemInfo.index);
                            return;
                        case 9:
                            updateProgress(toolBoxItemInfo, downloadTaskData);
                            resetItem(toolBoxItemInfo.index);
                            // This class sets the flag true in onPanelShowing and false in
                            // onPanelHiding. A download that finishes while the panel is hidden is
                            // therefore not opened from here.
                            if (SettingFlags.getFlag("54D72C46A30985D6AF461B618804F037")) {
                                ToolBoxWindow.openFile(downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname"));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Sends the path as the object of message 1293 through MessageDispatcher.
     */
    private static void openFile(String filePath) {
        MessageDispatcher.sendMessage(1293, 0, 0, filePath);
    }

    private void updateProgress(ToolBoxItemInfo item, DownloadTaskData downloadTaskData) {
        if (item != null && downloadTaskData != null) {
            // The percentage is current / size × 100, cut to an int, so 300 of 1200 gives 25. A
            // size of 0 divides in double: 0/0 is NaN, which the cast makes 0, and a positive
            // amount over 0 is infinity, which the cast makes Integer.MAX_VALUE. setProgress then
            // clamps that to 100.
            int currentSize = (int) ((((double) downloadTaskData.getCurrentSize()) / ((double) downloadTaskData.getSize())) * 100.0d);
            int i = item.index;
            ToolBoxView toolBoxView = getToolBoxView();
            if (toolBoxView != null) {
                ToolBoxItemView itemView = toolBoxView.getItemView(i);
                if (itemView != null) {
                    itemView.progressBar.setProgress(currentSize);
                }
            }
        }
    }
}
