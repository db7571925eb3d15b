/*
 * Handles list-row events for an AppUpgradeController and reads and writes its shared state: the
 * download controller, the cached wait task and the autoUpdateEnabled flag. A button click is
 * routed by the row's category and its downloadState, and a long press builds a context menu from
 * the task's download state. A refresh starts the controller's single UpgradeWaitTask and redraws
 * the panel. The group action either asks for confirmation or starts pending downloads at once,
 * and icon and text lookups go to AppManagerHelper.
 */
package com.uc.browser.appmanager;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadCreator;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.DownloadWindowView;
import com.uc.browser.download.OneKeyUpdateDialogListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;

import java.io.File;

/**
 * 事件响应器
 */
final class AppListCallbackImpl implements AppListCallback {

	// 持有控制器实例
	final AppUpgradeController controller;

	/**
	 * 构造器
	 */
	AppListCallbackImpl(AppUpgradeController controller) {
		this.controller = controller;
	}

	/**
	 * Creates the wait task on first use and stores it on the controller, so every caller gets the
	 * same AsyncTask; once it has finished, the status check in onRefresh skips it from then on.
	 */
	private AsyncTask getWaitTask() {
		if (controller.waitTask == null) {
			controller.waitTask = new UpgradeWaitTask(controller);
		}
		return controller.waitTask;
	}

	@Override
	public final boolean isTaskActive(AppListItemView view) {
		boolean isTaskActive = false;
		view.setSelect(false);

		// Only "updateable" rows that still have a download task get a menu, and the method
		// returns true only in that case.
		if (view != null && view.category.equals("updateable")) {
			final int downloadTaskID = view.appInfo.getDownloadTaskID();
			AppUpgradeController appManager = controller.downloadData.appManager;
			final DownloadTaskData task = DownloadTaskManager.getTask(downloadTaskID);
			if (task != null) {
				ContextMenuAdapter contextMenu = controller.downloadData
						.getContextMenuManager().adapter;
				contextMenu.clear();
				// For task states 1002, 1003 and 1007 the menu leaves out item 20024; every other
				// state gets it. Items 20025 and 20026 are added in all cases.
				switch (task
						.getInt("download_state")) {
				case 1002:
				case 1003:
				case 1007:
					break;
				default:
					ThemeManager.getInstance().getResources();
					contextMenu.addItem(ThemeResources.getString(299), 20024);
					break;
				}
				ThemeManager.getInstance().getResources();
				contextMenu.addItem(ThemeResources.getString(300), 20025);
				ThemeManager.getInstance().getResources();
				contextMenu.addItem(ThemeResources.getString(301), 20026);
				// The row is stored as the menu tag so the menu's handler can tell which app the
				// chosen item refers to.
				contextMenu.setTag(view);
				controller.downloadData.getContextMenuManager().show(controller.downloadData);
				isTaskActive = true;
			}
		}
		return isTaskActive;
	}

	@Override
	public final void onTaskChanged(AppListItemView view) {
		if (view == null || view.appInfo == null) {
			return;
		}

		// Rows with an empty package name or no category are ignored.
		if (view.appInfo.getPackageName().length() <= 0 || view.category == null) {
			return;
		}

		if (view.category.equals("updateable")) {
			AppUpgradeController ctrl = controller.getDataHelper().host;
			if (view == null) {
				return;
			}
			// Action by download state: 0 records a stat and starts a download through
			// handleButtonClick; 1 or 4 removes the task; 2 or 3 re-enables it; 5 installs the
			// finished APK.
			switch (view.downloadState) {
			case 0:
				StatsModel.addFunStateStats("update_0");
				ctrl.handleButtonClick(view);
				break;
			case 1:
			case 4:
				DownloadTaskManager.removeTask(view.appInfo
						.getDownloadTaskID());
				break;

			case 2:
			case 3:
				DownloadTaskManager.setTaskEnabled(
						view.appInfo.getDownloadTaskID(), true);
				break;

			case 5:
				if (view == null) {
					return;
				}
				DownloadTaskData taskData = DownloadTaskManager
						.getTask(view.appInfo.getDownloadTaskID());
				if (taskData != null) {
					// The file path is the stored task path and task name joined directly. If that
					// file is gone, the row is unchecked instead of installed.
					String path = taskData.getString("download_taskpath")
							+ taskData.getString("download_taskname");
					File file = new File(path);
					if (file.exists()) {
						SystemUtil.installApk(path);
					} else {
						view.setChecked(false);
					}
				}
				break;
			default:
				break;
			}
		} else if (view.category.equals("Installed")) {
			String packageName = view.appInfo.getPackageName();
			// The uninstall stat is recorded only when the uninstall call returns true.
			if (SystemUtil.uninstallApp(packageName)) {
				StatsModel.addFunStateStats("uninstall_0");
			}
		}
		return;
	}

	@Override
	public final void onRefresh() {
		if (controller.autoUpdateEnabled) {
			try {
				// Refresh runs only when the app manager is ready and the panel shows the app manager (flag 4).
				boolean canShow = controller.downloadData.isAppManagerReady() ? controller.downloadData.panel.hasFlag(4) : false;
				if (canShow) {
					// An AsyncTask can run only once, so the wait task starts only while it is
					// still pending. The panel is switched to state 4, then state 1, and redrawn
					// right after the start.
					if (getWaitTask().getStatus() != AsyncTask.Status.RUNNING
							&& getWaitTask().getStatus() != AsyncTask.Status.FINISHED) {
						// 执行AsyncTask(每次只能执行一次，不能重复执行)
						controller.waitTask.execute(new Void[0]);
						DownloadController dlCtrl = controller.downloadData;

						if (dlCtrl.isAppManagerReady()) {
							DownloadWindowView p = dlCtrl.panel;
							p.applyState(4);
							p.applyState(1);
							p.updateGroupCount(4);
							p.container.reLayout();
							p.container.callInvalidate();
						}
					}

				}
			} catch (Exception e) {
				// 防止异常引起崩溃
				ErrorReporter.report();
			}
			// The upgrade tip is checked at most once per raised flag, and this happens even if
			// the refresh above threw.
			DownloadController downloadData = controller.downloadData;
			if (downloadData.needShowUpgradeTip) {
				downloadData.checkUpgradeTip();
				downloadData.needShowUpgradeTip = false;
			}
		}

	}

	@Override
	public final void onRetry() {
		AppManagerHelper.getInstance();
		// Sets the badge count to 1, then puts the panel back in state 1 when the app manager is
		// ready.
		AppManagerHelper.setBadgeCount(1);

		DownloadController dlCtrl = controller.downloadData;
		if (dlCtrl.isAppManagerReady()) {
			dlCtrl.panel.applyState(1);
		}
	}

	@Override
	public final void onGroupAction() {
		// The confirmation dialog appears unless the user turned it off. Otherwise the pending
		// app downloads start at once.
		if (!SettingModel.getBooleanValueByKey("NoTipUpdateAllAppByOneKey")) {
			DownloadCreator creator = controller.downloadData
					.getDialogHelper();
			DialogWrapper confirmDialog = AlertDialogBuilder.create(creator.context);

			ThemeManager themeManager = ThemeManager.getInstance();
			themeManager.getResources();
			confirmDialog.setTitleText((CharSequence) ThemeResources.getString(298));

			// This id links the title icon to OneKeyUpdateDialogListener, which gets the same id.
			int id = ViewHelper2.nextId();
			ThemeManager themeManager2 = ThemeManager.getInstance();
			themeManager2.getResources();
			confirmDialog.setTitleIconRes(ThemeResources.getString(386), id);

			// 设置默认属性
			confirmDialog.centerText();
			confirmDialog.window.highlightViewId = AbstractDialog.closeButtonId;
			confirmDialog.show();
			confirmDialog.setClickListener(new OneKeyUpdateDialogListener(creator, id));
		} else {
			controller.downloadData.startPendingAppDownloads();
		}

	}

	@Override
	public final Bitmap getIcon(String pkgName) {
		AppManagerHelper.getInstance();
		return AppManagerHelper.getAppIcon(pkgName);
	}

	@Override
	public final String getText(String pkgName) {
		AppManagerHelper.getInstance();
		String[] res = AppManagerHelper.getAppInfoByPackageName(
				pkgName);
		// Returns the third entry of the app's info array, or "" when there is no array or it has
		// fewer than three entries.
		return (res == null || res.length < 3)? "" : res[2];
	}

}
