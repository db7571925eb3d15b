/*
 * Manages app upgrade downloads. It owns a DownloadTaskManager that reports task events back to
 * this object, and creates the list callback and the DownloadStateHelper on first use.
 * handleButtonClick starts, resumes or rescans a row's download; onTaskEvent finds the row by task
 * URI and maps the task's state onto it; onTaskProgress forwards speed updates. The taskRunning,
 * autoUpdateEnabled and waitTask fields are shared with AppListCallbackImpl and the two
 * AsyncTasks.
 */
package com.uc.browser.appmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.framework.common.StorageHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.widget.toast.ToastManager;

import java.util.List;

/**
 * 应用更新控制器，提供对应用更新的控制和状态管理。
 */
public final class AppUpgradeController implements TaskEventListener {

	/** 持有的上下文信息 */
	public Context context = null;
	/** 指向下载管理部件 */
	public DownloadController downloadData = null;
	/** 任务管理器 */
	public DownloadTaskManager downloadManager = null;
	/** 是否有任务执行 */
	public boolean taskRunning = false;
	/** 是否自动更新 */
	public boolean autoUpdateEnabled = true;
	/** 任务项列表 */
	public List itemList = null;
	/** Whether the app list is being loaded; cleared when the model reports it (24, 10000). */
	public boolean loading = false;
	/** Ids of the app tasks to drop from the download service on message 1151; null when none. */
	public List removedTasks = null;
	/** 记录刷新线程 */
	AsyncTask waitTask;
	/**
	 * 构造函数
	 */
	public AppUpgradeController(Context context, DownloadController controller) {
		this.context = context;
		downloadData = controller;
		// This controller is passed as the task listener, so the new manager's events come back to
		// onTaskEvent and onTaskProgress.
		downloadManager = new DownloadTaskManager(context, this);

		downloadManager.addSelectedTaskId(1);
	}

	/** 动作接口 */
	private AppListCallback itemCallback;
	/** 获取动作接口 */
	public final AppListCallback getItemCallback() {
		// Created on first request and reused, so all rows share one callback.
		if (itemCallback == null) {
			itemCallback = new AppListCallbackImpl(this);
		}
		return itemCallback;
	}

	/** 下载状态工具类 */
	private DownloadStateHelper dataHelper;
	/** 获取下载状态工具类 */
	public final DownloadStateHelper getDataHelper() {
		if (dataHelper == null) {
			dataHelper = new DownloadStateHelper(this);
		}
		return dataHelper;
	}

	public final void handleButtonClick(AppListItemView item) {
		if (item == null) {
			return;
		}

        // Without an SD card, a toast with string 432 is shown and no task is created.
        if (!FileUtil.isSdCardAvailable()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager themeManager = ThemeManager.getInstance();
            themeManager.getResources();
            toastManager.showToast((byte) 0, ThemeResources.getString(432), 0);
            return;
        }
       
        AppDataInfo appDataInfo = item.appInfo;
        DownloadController downloadData = this.downloadData;
        String url = appDataInfo.getDownloadUrl();
        AppUpgradeController appManager = downloadData.appManager;
        // The task is looked up by download URL in the manager of the controller's own appManager.
        DownloadTaskData findTaskByUri = appManager.downloadManager
                .findTaskByUri(url);
        if (findTaskByUri == null) {
            // A new task saves to the storage root plus "UCDownloads/appupgrade/", with a name
            // such as "Foo_2.1.apk" built from the app name and version.
            String dest = StorageHelper.getStorageRoot() + "UCDownloads/appupgrade/";

            String fileName = appDataInfo.getAppName() + "_"
                    + appDataInfo.getVersion() + ".apk";
            DownloadTaskData newTaskData = DownloadTaskData.create(
                    appDataInfo.getDownloadUrl(), dest, fileName, 0,
                    1);

            if (newTaskData == null)
                return;

            // These extras are what createAppDataInfo reads back to rebuild the app details from a
            // task.
            newTaskData.setExtra("packagename",
                    appDataInfo.getPackageName());
            newTaskData.setExtra("app_name", appDataInfo.getAppName());
            newTaskData.setExtra("version", appDataInfo.getVersion());
            newTaskData.setExtra("app_type", appDataInfo.getAppType());
            DownloadTaskManager.addTask(newTaskData, false, true);
        } else {
            // An existing task in state 1002, 1004 or 1006 is re-enabled; a task in any other
            // state is rescanned. Both use the task id stored in the row's appInfo.
            switch (findTaskByUri
                    .getInt("download_state")) {
            case 1002:
            case 1004:
            case 1006:
                DownloadTaskManager.setTaskEnabled(
                        appDataInfo.getDownloadTaskID(), true);
                return;
            }
            DownloadTaskManager.scanTask(appDataInfo.getDownloadTaskID());
        }
    
	}

	/**
	 * Reverses the extras written by handleButtonClick; returns null for a null task and formats
	 * the byte size for display.
	 */
	public static AppDataInfo createAppDataInfo(DownloadTaskData taskData) {
		if(taskData == null)
		{
			return null;
		}
		AppDataInfo appDataInfo = new AppDataInfo();
		
		appDataInfo.setDownloadTaskID(taskData.getInt("download_taskid"));
		appDataInfo.setDownloadUrl(taskData.getString("download_taskuri"));
		appDataInfo.setSize(FileUtil.formatSize(taskData.getSize()));
		appDataInfo.setPackageName(taskData
				.getExtra("packagename"));
		appDataInfo.setAppName(taskData.getExtra("app_name"));
		appDataInfo.setVersion(taskData.getExtra("version"));
		appDataInfo.setAppType(taskData.getExtra("app_type"));
		
		return appDataInfo;
	}

	/**
	 * 实现 {@link TaskEventListener} 的监听
	 */
	@Override
	public final void onTaskEvent(int id, Object task) {
		// Events 1 and 2 update a visible row, event 4 resets the row to state 0, event 3 only
		// reaches the final progress update, and any other event id is ignored.
		if (task == null || !(task instanceof DownloadTaskData)) {
			return;
		}

		DownloadTaskData taskData = (DownloadTaskData) task;
		boolean visible = downloadData.isAppManagerVisible();
		switch (id) {
		case 1:
		case 2:
			if (visible && taskData != null) {
				AppListItemView itemView;
				itemView = downloadData.findAppItem(taskData.getString("download_taskuri"));
				if (itemView != null) {
					// A row still in state 0 first takes the task's id, then switches to the
					// downloading layout, button style and progress image.
					if (itemView.downloadState == 0) {
						// 刷新widget保存的有关DownloadTaskData部分的数据
						itemView.appInfo.setDownloadTaskID(taskData
								.getInt("download_taskid"));
						getDataHelper();
						itemView.setDisplayState(2);
						itemView.setButtonState(2, null);
						itemView.setProgressImage("dl_progressbar_downloading.png");
						itemView.callInvalidate();
					}

					// Task state to row state: 1002 to 4, 1003 to 1, 1004 to 2, 1005 to 5, and
					// 1006 to 3; any other task state leaves the row unchanged.
					switch (taskData.getInt("download_state")) {
					case 1002:
						getDataHelper();
						DownloadStateHelper.setDownloadState(itemView, 4);
						break;

					case 1003:
						getDataHelper();
						DownloadStateHelper.setDownloadState(itemView, 1);
						break;

					case 1004:
						getDataHelper();
						DownloadStateHelper.setDownloadState(itemView, 2);
						break;
					case 1005:
						getDataHelper();
						DownloadStateHelper.setDownloadState(itemView, 5);
						break;
					case 1006:
						getDataHelper();
						DownloadStateHelper.setDownloadState(itemView, 3);
						break;
					default:
						break;
					}
					getDataHelper();
					DownloadStateHelper.updateProgress(itemView);
				}
			}
		
			break;

		case 3:
			break;

		case 4: {
			AppListItemView itemView;
			itemView = downloadData.findAppItem(taskData.getString("download_taskuri"));
			if (itemView != null) {
				getDataHelper();
				DownloadStateHelper.setDownloadState(itemView, 0);
			}
			return;
		}

		default:
			return;
		}

		// Reached only for events 1, 2 and 3; here the row comes from a fresh lookup that is not
		// checked for null.
		if (visible) {
			AppListItemView itemView;
			itemView = downloadData.findAppItem(taskData.getString("download_taskuri"));
			getDataHelper();
			DownloadStateHelper.updateProgress(itemView);
		}
	}

	@Override
	public final void onTaskProgress(int id, int speed, DownloadTaskData task) {
		switch (id) {
		// Only progress id 5 is forwarded, with the speed and the task's id.
		case 5:
			DownloadTaskManager.notifyTaskStatus(speed,
					task.getInt("download_taskid"));
			break;
		default:
			break;
		}
	}
}
