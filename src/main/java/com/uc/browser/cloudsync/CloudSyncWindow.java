/*
 * Controls the cloud sync tab window. Message 1492 builds the data source, the six action handlers
 * and the panel, then pushes the panel and starts a background thread. While sync is enabled, that
 * thread posts message 0 every ten seconds to a main-looper handler, which raises action 11. Sync
 * callbacks, clicks, toolbar items and notifications all become integer actions on the one current
 * listener, which setListener can replace. The show...Button methods restyle the panel's sync
 * button and do nothing once the panel is cleared.
 */
package com.uc.browser.cloudsync;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedRunnerListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.toolbar.ToolbarItem;

/**
 * 负责处理云同步窗口的逻辑.
 */
public final class CloudSyncWindow extends EmptyWindowListener implements CloudSyncCallback, CloudSyncController, CloudSyncSettingCallback, MenuPanelCallback, DelayedRunnerListener, Runnable {
   
	private CloudSyncTab panel = null;

	private CloudSyncDeviceModel dataSource = null;

	/**
	 * Built together in initComponents; listener points at one of them or at whatever setListener
	 * was last given.
	 */
	private CloudSyncActionHandler guideState = null;
	private CloudSyncNologinActionHandler deviceListState = null;
	private CloudSyncMenuActionHandler signedInState;
	SettingsSyncEventHandler errorState;
	private IncrementalSyncEventHandler loadingState;
	private FullSyncEventHandler emptyState;
	ToolbarActionListener listener;

	private final int windowType;
	/**
	 * Set from the NOTIFY_ID_5 data. While it is false, the background loop keeps resetting its
	 * timer but sends no message.
	 */
	private boolean syncEnabled;

	public CloudSyncWindow() {
		this.panel = null;
		this.dataSource = null;
		this.guideState = null;
		this.deviceListState = null;
		this.signedInState = null;
		this.errorState = null;
		this.loadingState = null;
		this.emptyState = null;
		this.listener = null;
		this.windowType = 0;
		this.syncEnabled = true;
		// Bound to the main looper, so message 0 from the background thread is handled on the UI
		// thread.
		this.uiHandler = new AutoSyncHandler(this, getClass().getName() + 71, Looper.getMainLooper());
		this.autoSyncRunning = false;
		this.lastSyncTime = 0L;
		this.currentTime = 0L;
		this.autoSyncThread = null;

		SyncManager.getInstance().registerListener(2, this);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);

		initComponents();
	}

	@Override
	public final void onWindowStateChange(byte windowState) {
		super.onWindowStateChange(windowState);

		// State 13 drops the listener, panel and data source, so the next open message rebuilds
		// them in initComponents.
		switch (windowState) {
		case 13:
			this.listener = null;
			this.panel = null;
			this.dataSource = null;
		}
	}

	@Override
	public final Object handleMessageSync(Message message) {
		if (message.what == 1498) {
		}
		return null;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		if (message.what == 1492) {
			initComponents();

			// A Bundle flag marks an open from the window list; in that case the panel is pushed
			// with false instead of true.
			boolean needHideTabs = false;
			if ((message.obj instanceof Bundle)) {
				needHideTabs = ((Bundle) message.obj).getBoolean("open_cloud_sync_window_from_new_win_mgr_ui", false);
			}

			if (needHideTabs) {
				this.panel.prepareOpenFromWindowList();

				this.mWindowMgr.pushWindow(this.panel, false);
			} else {
				this.panel.prepareOpenDefault();

				this.mWindowMgr.pushWindow(this.panel, true);
			}

			StatsModel.addCustomStats("cloud_tab_open");
			startAutoSync();

			// initComponents leaves listener non-null, so this call needs no null check.
			listener.onAction(0);
			
		} else if (message.what == 1497) {
			SyncManager.getInstance().trySync(1, 2, 3);
		}
	}

	/**
	 * Creates only what is missing, so repeated opens reuse the panel and handlers. Handlers are
	 * built only while listener is null, starting at guideState. A stored account switches
	 * listener to signedInState on every call, overriding any earlier choice.
	 */
	private void initComponents() {
		if (this.dataSource == null) {
			this.dataSource = CloudSyncDeviceManager.getInstance();
		}

		if (this.listener == null) {
			this.guideState = new CloudSyncActionHandler(this);
			this.deviceListState = new CloudSyncNologinActionHandler(this);
			this.signedInState = new CloudSyncMenuActionHandler(this);
			this.errorState = new SettingsSyncEventHandler(this);
			this.loadingState = new IncrementalSyncEventHandler(this);
			this.emptyState = new FullSyncEventHandler(this);

			this.listener = this.guideState;
		}

		com.uc.browser.account.AccountController.getInstance();
		if (com.uc.browser.account.AccountStore.loadLatestAccount() != null) {
			this.listener = this.signedInState;
		}

		if (this.panel == null) {
			this.panel = new CloudSyncTab(this.mContext, this, this.dataSource);

			this.panel.clickListener = this;
		}
	}

	@Override
	public final void notify(NotifyEvent notifyEvent) {
		if (notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
			if (this.panel != null) {
				this.panel.onThemeChanged();
				this.panel.refreshContent();
			}
		} else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_5) {
			this.syncEnabled = ((Boolean) notifyEvent.data).booleanValue();
		}
	}

	/**
	 * true forces a reload from the model; false reuses an already loaded list.
	 */
	@Override
	public final void refreshDevices(boolean needForceRefresh) {
		if (this.dataSource != null) {
			if (needForceRefresh) {
				this.dataSource.reloadDevices();
			} else {
				this.dataSource.ensureDevicesLoaded();
			}
		}
	}

	@Override
	public final void onToolbarItemSelected(ToolbarItem toolbarItem) {
		switch (toolbarItem.itemId) {
		case 70001:
			if (this.listener != null) {
				this.listener.onAction(15);
			}
			break;
		}
	}

	@Override
	public final void setListener(ToolbarActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final CloudSyncActionHandler getGuideState() {
		return this.guideState;
	}

	@Override
	public final CloudSyncNologinActionHandler getDeviceListState() {
		return this.deviceListState;
	}

	@Override
	public final CloudSyncMenuActionHandler getSignedInState() {
		return this.signedInState;
	}

	@Override
	public final SettingsSyncEventHandler getErrorState() {
		return this.errorState;
	}

	@Override
	public final IncrementalSyncEventHandler getLoadingState() {
		return this.loadingState;
	}

	/**
	 * Both buttons do nothing without a listener. Help raises action 10 and opens the help URL;
	 * login raises action 1.
	 */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.cloud_sync_guide_help:
			if (this.listener != null) {
				this.listener.onAction(10);
				openUrl(CloudSyncModel.getCloudHelpUrl());
			}
			break;
		case R.id.cloud_sync_tab_login:
			if (this.listener != null) {
				this.listener.onAction(1);
				return;
			}
		}
	}

	/**
	 * Empty or null URLs are ignored. Otherwise the request is dispatched synchronously as message
	 * 1154 and the window exits without removing the panel, which also ends the auto-sync loop.
	 */
	private void openUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			PageOpenRequest object = new PageOpenRequest();

			object.url = url;
			object.forceLoad = true;
			object.addHistory = true;
			object.inBackground = false;
			object.sourceType = 44;

			Message msg = new Message();
			msg.obj = object;
			msg.what = 1154;
			this.mDispatcher.handleMessageSync(msg);

			onWindowExitEvent(false);
		}
	}

	/**
	 * Shows label 1388, starts the sync animation and re-enables the button; the other three
	 * button states stop the animation instead.
	 */
	@Override
	public final void showManualSyncButton() {
		if (this.panel != null) {
			CloudSyncButton button = this.panel.getSyncToolbarItem();

			ThemeManager.getInstance().getTheme();
			button.setLabel(ThemeResources.getString(1388));

			this.panel.getSyncToolbarItem().startSyncAnimation();
			this.panel.getSyncToolbarItem().setEnabled(true);
		}
	}

	/**
	 * Switches the panel to its not-logged-in view with the guide and device group hidden, then
	 * restores the immediate-sync button.
	 */
	@Override
	public final void resetSyncView() {
		if (this.panel != null) {
			this.panel.showNologinView();
			
			this.panel.setGuideVisible(false);
			this.panel.setDeviceGroupVisible(false);
			this.panel.setNologinVisible(true);

			showImmediateSyncButton();
		}
	}

	@Override
	public final void showImmediateSyncButton() {
		if (this.panel != null) {
			CloudSyncButton button = this.panel.getSyncToolbarItem();
			ThemeManager.getInstance().getTheme();
			button.setLabel(ThemeResources.getString(1387));
			
			button.iconName = "immediatelysync.png";
			button.refreshIcon();
			button.stopSyncAnimation();
		}
	}

	@Override
	public final void showSyncFailedButton() {
		if (this.panel != null) {
			CloudSyncButton button = this.panel.getSyncToolbarItem();
			ThemeManager.getInstance().getTheme();
			button.setLabel(ThemeResources.getString(1390));
			
			button.iconName = "sync_faile.png";
			button.refreshIcon();
			button.stopSyncAnimation();
		}
	}

	@Override
	public final void showSyncSuccessButton() {
		if (this.panel != null) {
			CloudSyncButton button = this.panel.getSyncToolbarItem();
			ThemeManager.getInstance().getTheme();
			button.setLabel(ThemeResources.getString(1389));
			
			button.iconName = "sync_success.png";
			button.refreshIcon();
			button.stopSyncAnimation();
		}
	}

	/**
	 * Maps details 101 to action 7, 102 to action 6 unless state is 3, and 103 to action 13; other
	 * codes are ignored.
	 */
	@Override
	public final void onSyncProgressChanged(int dataType, int details, int state, int total) {
		if (this.listener != null) {
			switch (details) {
			case 101:
				this.listener.onAction(7);
				break;
			case 102:
				if (state != 3) {
					this.listener.onAction(6);
				}
				break;
			case 103:
				this.listener.onAction(13);
				break;
			}
		}
	}

	@Override
	public final void onSyncItemSelected(CloudSyncClickEvent item) {
		SyncLinkItem syncLink = item.link;

		if (syncLink != null) {
			openUrl(syncLink.url);

			StatsModel.addCustomStats("cloud_tab_click");
		}
	}

	/**
	 * Clearing the flag ends the background loop within about a second; message 1485 is then
	 * broadcast.
	 */
	@Override
	public final void onSyncFinished() {
		this.autoSyncRunning = false;
		MessageDispatcher.sendMessage(1485, -1, -1, null);
	}

	@Override
	public final void scheduleSyncCheck() {
		// The task runs on the main looper two seconds later and resets lastSyncTime, which pushes
		// back the next auto-sync tick.
		this.uiHandler.postDelayed(new AutoSyncTask(this), 2000L);
	}

	@Override
	public final ToolbarActionListener getEmptyState() {
		return this.emptyState;
	}

	@Override
	public final void onWindowExitEvent(boolean removePanel) {
		super.onWindowExitEvent(removePanel);
		// The loop thread sees the cleared flag at its next one-second check and exits.
		this.autoSyncRunning = false;
	}

	private Handler uiHandler;
	private boolean autoSyncRunning;

	/**
	 * At most one loop thread exists. A new one starts only after the previous run has cleared
	 * autoSyncThread, so a call made while an old thread is finishing its last sleep starts
	 * nothing. Priority 3 is below Thread.NORM_PRIORITY.
	 */
	@Override
	public final void startAutoSync() {    
		if (this.autoSyncThread == null) {
		    this.autoSyncThread = new Thread(this, "CloudAutoSync");
		    this.autoSyncThread.setPriority(3);
		    this.autoSyncRunning = true;
		    this.autoSyncThread.start();
		}
	}

	long lastSyncTime = 0L;
	private long currentTime = 0L;

	private Thread autoSyncThread;

	// 每秒检查一次，超过 10 秒且同步开启时通知 UI 线程
	@Override
	public final void run() {
		// Example: the first tick fires on the first check more than 10000 ms after start, about
		// 11 s in. The timer is reset even when sync is off, so re-enabling waits a full period.
		this.lastSyncTime = System.currentTimeMillis();
		while (this.autoSyncRunning) {
			this.currentTime = System.currentTimeMillis();
			if (this.currentTime - this.lastSyncTime > 10000L) {
				if (this.syncEnabled) {
					this.uiHandler.sendEmptyMessage(0);
				}
				this.lastSyncTime = System.currentTimeMillis();
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				ErrorReporter.reportSilently();
			}
		}
		// Clearing the thread field lets a later startAutoSync start a fresh loop.
		this.autoSyncThread = null;
		this.lastSyncTime = 0L;
		this.currentTime = 0L;
	}

	@Override
	public final void clearDeviceData() {
		if (this.panel != null) {
			this.panel.selectedGroupIds.clear();
		}
		if (this.dataSource != null)
			this.dataSource.clearDeviceCache();
	}
	
	@Override
	public final void onContextMenuItemClick(ContextMenuItem item, Object param) {
		super.onContextMenuItemClick(item, param);
	}

	/**
	 * A finished delayed task raises action 15 and restarts the loop in case it had stopped.
	 */
	@Override
	public final void onTaskDone(DelayedRunner task) {
		if (this.listener != null) {
			this.listener.onAction(15);
		}
		startAutoSync();
	}

	@Override
	public final void onSyncStart() {
	}

	/**
	 * Maps data types to actions: 101 and 105 give 2, 103 gives 14, and 102 gives 3. The exception
	 * is 102 with state 2 and error 50065, which gives 14, exits removing the panel and broadcasts
	 * 1485.
	 */
	@Override
	public final void onSyncStateChanged(int dataType, int state, int errorCode) {
		if (this.listener != null) {
			switch (dataType) {
			case 101:
			case 105:
				this.listener.onAction(2);
				return;
			case 102:
				if ((state == 2) && (errorCode == 50065)) {
					this.listener.onAction(14);
					onWindowExitEvent(true);
					MessageDispatcher.sendMessage(1485, -1, -1, null);
				} else {
					this.listener.onAction(3);
				}
				return;
			case 103:
				this.listener.onAction(14);
				return;
			}
		}
	}

	@Override
	public final void onSyncStop() {
	}
}
