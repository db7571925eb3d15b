/*
 * Drives the browser self-upgrade flow. It builds an upgrade request that describes any package
 * already downloaded on the device and sends it to PluginTaskRegistry, or through FileReadTask
 * when updateSource is unknown. It handles the answer in onUpgradeAvailable by showing one UI: a
 * forced web dialog, a no-update dialog, a silent-install dialog, an in-window download view or a
 * style 1 or style 2 prompt. Download progress arrives as dispatcher messages in handleMessage,
 * which moves the shared UpgradeDialog (downloadView) between UpgradeStatus states; taskState is
 * the UpdateInfo that these paths and the window share. Two persisted settings carry over between
 * runs: a flag recording force mode and the wifi_force_upgrade timestamp, which
 * consumeWifiForceUpgrade clears once it has been used.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.browser.upgrade.core.UpgradeRequest;
import com.uc.browser.navigation.model.UrlMatcher;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class UpgradeManager extends UpgradeHandler implements UpgradeCallback, DownloadTaskCallback {
	/**
	 * Time of the last available result with count 0, set in onUpgradeAvailable.
	 */
	private long lastForceCheckTime;
    /**
     * Download window, created on first need and then reused; handleMessage ignores download
     * messages while it is null.
     */
    UpgradeDialog downloadView;
    /**
     * UpdateInfo for the upgrade shown in downloadView. It is created from the first qualifying
     * result and updated in place afterwards, so a later source 0 check reopens the window instead
     * of querying the server again.
     */
    private UpdateInfo taskState;
	private com.uc.framework.MenuPanelCallback environment;
	private com.uc.framework.FloatWindow windowManager;
    private UpgradeDialogManager dialogManager;
    private ApkUpgradeManager upgradeHelper;
    /**
     * While this is null, startUpgrade routes its request through FileReadTask with the installed
     * APK path instead of sending it directly.
     */
    String updateSource;
    /**
     * Set by onDismiss and cleared at the start of each new check.
     */
    boolean dismissed = false;

    /**
     * Registers itself as the callback of both the dialog manager and the APK helper, so their
     * dialog and download events come back to this object.
     */
    public UpgradeManager(Context context, com.uc.framework.FloatWindow windowManager, MessageDispatcher dispatcher,
                          com.uc.framework.MenuPanelCallback environment, MenuPanelManager menuPanelManager) {
        super(context, dispatcher, menuPanelManager);
        this.environment =  environment;
        this.windowManager = windowManager;
        this.dialogManager = new UpgradeDialogManager(context);
        this.dialogManager.callback = this;
        this.upgradeHelper = new ApkUpgradeManager(this.context);
        this.upgradeHelper.apkStore = this;
    }

    /**
     * Dispatcher callback that sends check requests (1295, 1296) to startUpgrade and download
     * updates (1177, 1180, 1181) to the download window.
     */
    @Override
	public final void handleMessage(Message msg) {
        // For message 1295, arg1 becomes the check source. The Wi-Fi timestamp is consumed only
        // for source 1, so a source 0 check never clears it.
        if (msg.what == 1295) {
            boolean silentUpgrade = msg.arg1 == 1 ? consumeWifiForceUpgrade() : false;
            this.startUpgrade(msg.arg1, silentUpgrade, 0);
            
        } else if (msg.what == 1296) {
            // Message 1296 always starts a non-silent source 1 check marked as user action 1.
            this.startUpgrade(1, false, 1);
            
        } else if (msg.what == 1177) {
            // Download task update: arg1 is a mode and obj is the task; the update is ignored
            // until the download window exists.
            if (msg.obj instanceof DownloadTaskData && this.downloadView != null) {
                UpgradeDialog upgradeDialog = this.downloadView;
                int mode = msg.arg1;
                DownloadTaskData task = (DownloadTaskData) msg.obj;

                if (task != null && upgradeDialog.upgradeInfo != null) {
                    String taskUri = task.getString("download_taskuri");

                    // Only tasks whose URI matches imageUrl or iconUrl (the URL onDownloadBegun
                    // uses for style 2) belong to this upgrade; any other task is ignored.
                    if (!UrlMatcher.isSameUrl(taskUri, upgradeDialog.upgradeInfo.imageUrl) && !UrlMatcher.isSameUrl(taskUri, upgradeDialog.upgradeInfo.iconUrl)) {
                        return ;
                    }

                    // Cancels a delayed state display queued by an earlier state 1004 update, so
                    // it cannot override the state set below.
                    upgradeDialog.removeCallbacks(upgradeDialog.showStateTask);

                    String fullSize = task.getExtra("full_size");
                    String incrementSize = task.getExtra("increment_size");
                    String totalSize = String.valueOf(task.getSize());
                    // Sizes are compared as strings. A task of size 1048576 matches when the
                    // full_size or increment_size extra is "1048576"; a missing extra never
                    // matches.
                    boolean sizeMatch = totalSize.equalsIgnoreCase(fullSize) || totalSize.equalsIgnoreCase(incrementSize);
                    boolean silentFlag = "1".equals(task.getExtra("download_mode"));
                    // Mode 4 on a silent download resets the dialog and marks it failed without
                    // reading the task state.
                    if (mode == 4 && silentFlag) {
                        upgradeDialog.resetUpgradeInfo();
                        upgradeDialog.setState(UpgradeStatus.FAILED);
                    } else {
                        int downloadState = task.getInt("download_state");
                        String uriPath = task.getString("download_taskpath");
                        String uriName = task.getString("download_taskname");
                        String uri = uriPath + uriName;
                        // The path and task id are copied into the shared info before the state
                        // switch, so installing and the 1181 failure check see the latest values.
                        upgradeDialog.upgradeInfo.downloadUrl = uri;
                        upgradeDialog.upgradeInfo.priority = task.getInt("download_taskid");

                        // State 1003 shows DOWNLOADING, unless the waiting state is active, and
                        // then updates the bar.
                        if (downloadState == 1003) {
                            if (!(upgradeDialog.currentState instanceof UpdateWaitingState)) {
                                upgradeDialog.setState(UpgradeStatus.DOWNLOADING);
                            }
                            long currentSize = task.getCurrentSize();
                            long size = task.getSize();
                            if (size != 0L) {
                                // The current size is clamped to the total so the bar never passes
                                // 100: 3000 of 2000 bytes gives 100, and 500 of 2000 gives 25. A
                                // total of zero gives 0 instead of dividing by zero.
                                long index = currentSize > size ? size : currentSize;
                                upgradeDialog.progressBar.setProgress((int) (index * 100L / size));
                            } else {
                                upgradeDialog.progressBar.setProgress(0);
                            }
                        } else if (downloadState == 1005) {
                            upgradeDialog.progressBar.setProgress(100);
                            int upgradeState = upgradeDialog.upgradeInfo.state;
                            boolean showPopMenu;
                            // A silent download with the wrong size is marked failed and still
                            // reaches the product name check below; a non-silent one stops here
                            // with the bar at 100.
                            if (silentFlag && !sizeMatch) {
                                upgradeDialog.resetUpgradeInfo();
                                upgradeDialog.setState(UpgradeStatus.FAILED);
                            } else if (!sizeMatch) {
                                return;
                            }

                            String product_name = task.getString("download_product_name");
                            // A task named increment_package_failure fails the upgrade. An
                            // INCREMENT upgrade moves to PATCH_READY unless the loading state is
                            // active. A NORMAL upgrade whose task is not the increment package
                            // becomes READY_TO_INSTALL.
                            if ("increment_package_failure".equalsIgnoreCase(product_name)) {
                                upgradeDialog.resetUpgradeInfo();
                                upgradeDialog.setState(UpgradeStatus.FAILED);
                            } else if (upgradeState == UpgradeStatus.INCREMENT) {
                                if (!(upgradeDialog.currentState instanceof UpdateLoadingState)) {
                                    upgradeDialog.setState(UpgradeStatus.PATCH_READY);
                                }
                                
                            } else if (upgradeState == UpgradeStatus.NORMAL && !"increment_package".equalsIgnoreCase(product_name)) {
                                if (!(upgradeDialog.currentState instanceof UpdateOpenUrlState)) {
                                    upgradeDialog.setState(UpgradeStatus.READY_TO_INSTALL);
                                    showPopMenu = true;
                                } else {
                                    showPopMenu = false;
                                }
                                
                                // If switching to READY_TO_INSTALL leaves the dialog in the
                                // open-URL state, that state's click action runs at once.
                                if (showPopMenu && upgradeDialog.currentState instanceof UpdateOpenUrlState) {
                                    upgradeDialog.currentState.onClick();
                                }
                                
                            }
                        } else if (downloadState == 1004) {
                            // State 1004 shows the state again after 500 ms; the removeCallbacks
                            // call above cancels this if another update arrives first.
                            upgradeDialog.postDelayed(upgradeDialog.showStateTask, 500L);
                        } else if (downloadState == 1006) {
                            upgradeDialog.setState(UpgradeStatus.FAILED);
                        }
                    }
                }
            }
        } else if (msg.what == 1181) {
            // Message 1181 carries a task id and fails the dialog only when it equals the id saved
            // in priority.
            if (this.downloadView != null && msg.obj instanceof Integer) {
                UpgradeDialog upgradeDialog = this.downloadView;
                int type = (Integer) msg.obj;
                if (upgradeDialog.upgradeInfo != null && type == upgradeDialog.upgradeInfo.priority) {
                    upgradeDialog.setState(UpgradeStatus.FAILED);
                }
            }
            
        } else if (msg.what == 1180) {
            if (this.downloadView != null) {
                // Message 1180 forwards the task, or null when obj is anything else.
                if (msg.obj instanceof DownloadTaskData) {
                    this.downloadView.handleDownloadTask((DownloadTaskData) msg.obj);
                } else {
                    this.downloadView.handleDownloadTask((DownloadTaskData) null);
                }
            }
        }
	}

	/**
	 * Runs at start-up. It posts a source 1 check through the dispatcher, starts a direct silent
	 * check when the last result was in force mode or a Wi-Fi retry is due, and schedules APK
	 * verification 5 seconds later.
	 */
	public final void checkOnStart() {
		boolean silent = true;
        MessageDispatcher.sendMessage(1295, 1, 0, null);
        boolean clearFlags = SettingFlags.getFlag("7D48CDD87986AC412509473EBF60A7D8");
        // Called unconditionally, so a due Wi-Fi timestamp is cleared here even when the force
        // flag alone triggers the silent check.
        boolean wifiForce = consumeWifiForceUpgrade();

        if (!clearFlags && !wifiForce) {
            silent = false;
        }

        if (silent) {
            this.startUpgrade(1, true, 0);
        }
        ApkUpgradeManager helper = this.upgradeHelper;
        helper.uiHandler.postDelayed(new ApkVerifyLauncher(helper), 5000L);
	}

	/**
	 * Handles browser events: type 1 hands a download result to the helper on the task scheduler.
	 */
	public final void onEvent(TaggedValue event) {
        ApkUpgradeManager helper = this.upgradeHelper;
		switch (event.type) {
        case 1:
            // A type 1 event carries an optional Boolean; null counts as false.
            boolean voidFlag = event.value == null ? false : ((Boolean) event.value).booleanValue();
            com.uc.util.assistant.TaskScheduler.post(new DownloadResultRunnable(helper, voidFlag));
            break;
        default:
            break;
        }

        // After every event, of any type, a pending Wi-Fi retry is checked. If the timestamp is
        // less than 24 hours old and Wi-Fi is up, a silent source 1 check starts.
        if (consumeWifiForceUpgrade()) {
            this.startUpgrade(1, true, 0);
        }
	}

    /**
     * source is the check type sent to the server; silent and user are copied into the request. A
     * source 0 call while taskState is already set skips the server and reopens the download
     * window from the matching task.
     */
    private void startUpgrade(int source, boolean silent, int user) {
        final DownloadTaskData task = this.findDownloadTask(taskState);
        if (source == 0 && this.taskState != null) {
            this.updateDownloadView(task);
        } else {
            // Any new check clears the dismissed mark.
            dismissed = false;
            // Source 0 shows a checking dialog without buttons, replacing one that is still open.
            if (source == 0) {
                UpgradeDialogManager dialogManager = this.dialogManager;
                if (dialogManager.checkingDialog != null) {
                    dialogManager.checkingDialog.dismiss();
                }
        
                dialogManager.checkingDialog = ContentDialog.createUntitled(dialogManager.context);
                ThemeManager.getInstance().ensureLoaded();
                String message = ThemeResources.getString(1004);
                dialogManager.checkingDialog.addMessage("checking_upgrade_icon.png", message);
                dialogManager.checkingDialog.hideButtons();
                dialogManager.checkingDialog.setListener(new CheckingDialogDismissListener(dialogManager));
                dialogManager.checkingDialog.show();
            }

            // Tell the server about a package that was already downloaded.
            UpgradeRequest cdn_request;
            ApkUpgradeManager helper = this.upgradeHelper;
            UpgradeInfo update = new UpgradeInfo();
            // Local package detection. Count 2 means the first type 4 task's archive carries this
            // app's package name. Count 1 means a finished type 4 task whose file still exists.
            // Count 0 means neither. text holds the URI of the matching task.
            List list = DownloadTaskCenter.getInstance().getTasksByType(4);
            if (list != null && list.size() > 0) {
                DownloadTaskData upgradeTask = (DownloadTaskData)list.get(0);
                String savedFileName = upgradeTask.getString("download_taskpath") + upgradeTask.getString("download_taskname");
                PackageInfo packageInfo = helper.context.getPackageManager().getPackageArchiveInfo(savedFileName, 0);
                // getPackageArchiveInfo returns null for a missing or unparsable file, so such a
                // task reports no package.
                if (packageInfo == null) {
                    update.count = 0;
                    update.text = null;
                } else if (packageInfo.packageName != null && packageInfo.packageName.equals(helper.context.getPackageName())) {
                    update.count = 2;
                    update.text = upgradeTask.getString("download_taskuri");
                } else {
                    update.count = 0;
                    update.text = null;
                }
            }

            // Finished tasks are consulted only when the first lookup found no usable package; a
            // finished task whose file is gone leaves the earlier values in place.
            if (update.count == 0 || update.text == null) {
                List downloadTasks = DownloadTaskCenter.getInstance()
                                                            .getFinishedTasksByType(4);
                if (downloadTasks != null && downloadTasks.size() > 0) {
                    DownloadTaskData upgradeTask = (DownloadTaskData) downloadTasks.get(0);
                    String savedPath = upgradeTask.getString("download_taskpath") + upgradeTask.getString("download_taskname");
                    boolean exist = new File(savedPath).exists();
                    if (exist) {
                        update.count = 1;
                        update.text = upgradeTask.getString("download_taskuri");
                    }
                } else {
                    update.count = 0;
                    update.text = null;
                }
            }
            cdn_request = new UpgradeRequest();
            cdn_request.productName = "ucmobile";
            cdn_request.checkType = source;
            cdn_request.silent = silent;
            cdn_request.userAction = user;
            cdn_request.localPackageType = update.count;
            cdn_request.localPackageUrl = update.text;
            // The Wi-Fi auto-update setting is sent as 1 or 0.
            cdn_request.wifiAutoUpdate = ApkUpgradeManager.isWifiAutoUpdateEnabled() ? 1 : 0;
            
            // Without updateSource, the request goes to FileReadTask with the installed APK's
            // sourceDir and this method returns. The registry request below is therefore sent
            // directly only once updateSource is known.
            if (this.updateSource == null) {
                String apkPath = this.context.getApplicationInfo().sourceDir;
                new FileReadTask(this, cdn_request).execute(new String[]{apkPath});
                return ;
            } else {
                cdn_request.updateSource = this.updateSource;
            }

            PluginTaskRegistry taskRegistry = PluginTaskRegistry.getInstance();
            taskRegistry.request(cdn_request);
        }
    }

    /**
     * Handles the server answer. A null result only dismisses dialogs through onUpgradeFinished.
     * Otherwise it reports whether the result is enabled, persists force mode, and picks one UI: a
     * forced web dialog (status 3), a no-update dialog, a silent install, a download window or a
     * style prompt.
     */
    @Override
	public final void onUpgradeAvailable(final NavigationItem registry) {
        if (registry == null) {
            this.onUpgradeFinished(registry);
            return;
        }

        // Becomes true once a UI or download has been started, so the style prompt at the end
        // appears only when nothing else was shown.
        boolean autoVerify;
        if (registry.isEnabled()) {
            this.sendUpgradeResult(true);
            UpgradeVersionLog.logVersionStatus(registry.getTitle(), true);
        } else {
            this.sendUpgradeResult(false);
            UpgradeVersionLog.logVersionStatus(registry.getTitle(), false);
        }

        SystemUtil.updateNetworkState();
        boolean mForceMode = registry.status == 3;
        // Stored so that checkOnStart starts a silent check at the next launch while the server
        // still reports status 3.
        SettingFlags.setFlag("7D48CDD87986AC412509473EBF60A7D8", mForceMode);
        
        // Force mode replaces any open dialog with a web dialog showing tag as page content,
        // detail as text and two button labels, with the close button highlighted; its click
        // listener opens imageUrl.
        if (mForceMode) {
            StatsModel.addCustomStats("upgrade_dl_01");
            UpgradeDialogManager upgradeUIManager = this.dialogManager;
            upgradeUIManager.dismissDialog();
            String newVersionUrl = registry.imageUrl;
            upgradeUIManager.forceDialog = new UpgradeWebDialog(upgradeUIManager.context);
            UpgradeWebDialog contentDialog = upgradeUIManager.forceDialog;
            contentDialog.pageContent = registry.tag;
            contentDialog.showWebContent();
            upgradeUIManager.forceDialog.setText(registry.detail);
            upgradeUIManager.forceDialog.setButtons(registry.labelText, registry.hintText);
            upgradeUIManager.forceDialog.window.highlightViewId = com.uc.widget.dialog.AbstractDialog.closeButtonId;
            upgradeUIManager.forceDialog.setListener(new UpgradeOpenUrlClickListener(upgradeUIManager, newVersionUrl));
            upgradeUIManager.forceDialog.setCallback(new UpgradeExitListener(upgradeUIManager));
            upgradeUIManager.forceDialog.callback = new UpgradeListenerImpl(upgradeUIManager);
            UpgradeWebDialog upgradeWebDialog= upgradeUIManager.forceDialog;
            upgradeWebDialog.dismissed = false;
            // The dialog is marked as not dismissed before its delayed task is posted, 1.5 s
            // later.
            upgradeWebDialog.handler.postDelayed(new UpgradeDelayTask(upgradeWebDialog), 1500L);
            
            PluginTaskRegistry pluginTaskRegistry = PluginTaskRegistry.getInstance();
            pluginTaskRegistry.markShown("ucmobile");
            
            String updateName = registry.getTitle();
            new StringBuilder("[").append(updateName).append("]\u663e\u793a\u5f3a\u5236\u66f4\u65b0\u5bf9\u8bdd\u6846.");
            
        } else {
            // Count 1 suppresses the no-update dialog and makes the final prompt depend on
            // canShowDialog.
            boolean singleRequest = registry.count == 1;
            if (!registry.isEnabled()) {
                PluginTaskRegistry pluginTaskRegistry = PluginTaskRegistry.getInstance();
                // A disabled result is saved and, unless count is 1, answered with a dialog
                // showing the build date.
                pluginTaskRegistry.saveUpgradeResult(registry, true);
                if (!singleRequest) {
                    UpgradeDialogManager dialogManager = this.dialogManager;
                    dialogManager.dismissDialog();
                    Date versionObject = new Date();
                    // The build sequence setting is parsed as yyMMddHH and shown as (yyyyMMdd),
                    // which drops the hour; if parsing fails, the error is reported and the
                    // current date is used.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHH");
                    Date date = versionObject;
                    try {
                        date = formatter.parse(SettingModel.getValueByKey("UBISiBuildSeq"));
                    } catch (Exception e) {
                        com.uc.util.assistant.ErrorReporter.report();
                    }
                    String dateStr = new SimpleDateFormat("(yyyyMMdd)").format(date);
                    dialogManager.noUpdateDialog = new NoneUpdateResultDialog(dialogManager.context, dateStr);
                    dialogManager.noUpdateDialog.show();
                }
                
            } else {
                String apkDownloadUrl = registry.imageUrl;
                // The download URL is stored under VerifyHost before any download starts.
                SettingModel.setValueByKey("VerifyHost", apkDownloadUrl);
                StatsModel.addCustomStats("upgrade_dl_01");
                // For count 1 results off Wi-Fi, the current time is recorded so the next Wi-Fi
                // event within 24 hours retries silently; on Wi-Fi the timestamp is reset to -1.
                if (1 == registry.count)
                {
                    if (AppInfo.isWifi()) {
                        SettingFlags.setLongValue("wifi_force_upgrade", -1L);
                    } else {
                        SettingFlags.setLongValue("wifi_force_upgrade", System.currentTimeMillis());
                    }
                }
                
                if (registry.count == 0) {
                    this.lastForceCheckTime = System.currentTimeMillis();  
                }
                
                int updateStyle = registry.mHeight;
                int downloadMode = registry.mWidth;
                boolean silentUpdate = registry.count == 1;
                // mHeight 1 with count 1 selects the silent path. Every branch inside it sets
                // autoVerify, and the download window and prompt below require !versionDownloaded,
                // so they are skipped.
                final boolean versionDownloaded = updateStyle == 1 && silentUpdate;
                if (!versionDownloaded) {
                    autoVerify = false;
                } else {
                    ApkUpgradeManager helper = this.upgradeHelper;
                    helper.setUpgradeInfo(registry);
                    DownloadTaskData task = this.findDownloadTask(registry);
                    autoVerify = false;
                    // A finished task whose path ends in apk is offered for install at once.
                    if (task != null && task.getInt("download_state") == 1005) {
                        String savePath = task.getString("download_taskpath") + task.getString("download_taskname");
                        if (savePath.endsWith("apk")) {
                            helper.upgradeInfo.url = savePath;
                            this.showSilentDialog(helper.upgradeInfo);
                            autoVerify = true;
                        }
                    }
                    
                    if (!autoVerify) {
                        // Otherwise mWidth picks the action: 3 starts the download, 2 passes the
                        // result to onUpgradeRequest, and 4 reuses a completed APK for imageUrl or
                        // downloads it; any other value does nothing more.
                        if (downloadMode == 3) {
                            helper.startUpgradeDownload(registry);
                            autoVerify = true;
                        } else if (downloadMode == 2) {
                            helper.onUpgradeRequest(registry);
                            autoVerify = true;
                        } else if (downloadMode == 4) {
                            final DownloadTaskData task1 = helper.findCompletedApk(registry.imageUrl);
                            StatsModel.addCustomStats("gbin_3");
                            if (task1 != null) {
                                helper.upgradeInfo.url = task1.getString("download_taskpath") + task1.getString("download_taskname");
                                this.showSilentDialog(helper.upgradeInfo);
                                autoVerify = true;
                            } else {
                                helper.startUpgradeDownload(registry);
                                autoVerify = true;
                            }
                        } else {
                            autoVerify = true;
                        }
                    } 
                }

                if (!versionDownloaded) {
                    int style = registry.style;
                    int memory = DeviceInfo.getFreeMemory();
                    // Style 2 is lowered to 0 when free memory is below 30720, so style alone no
                    // longer selects the increment branch on such devices.
                    registry.style = style == 2 && memory < 30720 ? 0 : style;
                    // Any mWidth other than 4 cancels the helper's download.
                    if (registry.mWidth != 4) {
                        this.upgradeHelper.cancelDownload();
                    }

                    updateStyle = registry.mHeight;
                    silentUpdate = registry.count == 0;
                    // mHeight 2 with count 0 opens the in-window download view, reusing
                    // downloadView and taskState when they already exist.
                    if (updateStyle == 2 && silentUpdate) {
                        this.dialogManager.dismissDialog();
                        if (this.downloadView == null) {
                            this.downloadView = new UpgradeDialog(this.context, this.environment);
                            this.downloadView.messageSender = this.listener;
                        }
                        this.windowManager.insertWindow(this.downloadView, true);
                        if (this.taskState == null) {
                            this.taskState = new UpdateInfo(registry);
                        } else {
                            UpdateInfo taskState = this.taskState;
                            taskState.update(registry);
                        }
                        this.downloadView.setUpgradeInfo(this.taskState);
                        
                        int ModuleFlag = registry.mWidth;
                        int downloadStyle = registry.style;
                        boolean findTask = false;
                        // The state is chosen in order. mWidth 4 with the helper's APK already on
                        // disk is ready to install. Style 2 or mWidth 1 is an increment package.
                        // Non-market URLs with a style other than 1 are a normal download.
                        // Anything else goes to a market.
                        if (ModuleFlag == 4 && new File(ApkUpgradeManager.getApkPath()).exists()) {
                            StatsModel.addCustomStats("gbin_3");
                            this.taskState.downloadUrl = ApkUpgradeManager.getApkPath();
                            this.taskState.state = UpgradeStatus.READY_TO_INSTALL;
                            this.downloadView.setState(UpgradeStatus.READY_TO_INSTALL);
                        } else if (downloadStyle == 2 || ModuleFlag == 1) {
                            this.taskState.version = "increment_package";
                            this.taskState.state = UpgradeStatus.INCREMENT;
                            this.downloadView.setState(UpgradeStatus.INCREMENT);
                            findTask = true;
                        } else if (!isMarketUrl(registry.imageUrl) && !isMarketUrl(registry.linkUrl) && 1 != downloadStyle) {
                            this.taskState.state = UpgradeStatus.NORMAL;
                            this.downloadView.setState(UpgradeStatus.NORMAL);
                            findTask = true;
                        } else {
                            this.taskState.state = UpgradeStatus.MARKET;
                            this.downloadView.setState(UpgradeStatus.MARKET);
                        }

                        // For increment and normal downloads, an existing task brings the window
                        // back in line with its progress.
                        if (findTask) {
                            DownloadTaskData task;
                            task = this.findDownloadTask(this.taskState);
                            if (task != null) {
                                this.updateDownloadView(task);
                            }
                        }

                        PluginTaskRegistry pluginTaskRegistry2 = PluginTaskRegistry.getInstance();
                        pluginTaskRegistry2.markShown("ucmobile");
                        
                        String updateName4 = registry.getTitle();
                        new StringBuilder("[").append(updateName4).append("]\u663e\u793a\u66f4\u65b0\u7a97\u53e3.");
                        
                        autoVerify = true;
                    }
                    
                    if (!autoVerify) {
                        // When count is not 1 a prompt is always shown; for count 1 it is shown
                        // only when canShowDialog allows.
                        boolean showDialog = !singleRequest || canShowDialog();

                        if (showDialog) {
                            UpgradeDialogManager dialogManager = this.dialogManager;
                            int dialogStyle = registry.mHeight;
                            String updateName;
                            // mHeight 3 shows the style 2 dialog; any other value shows style 1.
                            if (dialogStyle != 0 && 3 == dialogStyle) {
                                dialogManager.styleTwoDialog = new UpgradeStyle2Dialog(dialogManager.context, new UpgradeIconInfoAdapter(dialogManager, registry));
                                dialogManager.styleTwoDialog.setListener(new UpgradeDownloadClickListener(dialogManager, registry));
                                dialogManager.styleTwoDialog.setCallback(new UpgradeRetryListener(dialogManager, registry));
                                dialogManager.styleTwoDialog.setCallback(new UpgradeListenerAdapter(dialogManager));
                                dialogManager.styleTwoDialog.show();
                                
                                StatsModel.addCustomStats("gbin9");
                                updateName = registry.getTitle();
                                new StringBuilder("[").append(updateName).append("]\u663e\u793a\u4e86\u6837\u5f0f2\u5bf9\u8bdd\u6846.");
                            } else {
                                dialogManager.styleOneDialog = new UpgradeStyle1Dialog(dialogManager.context, new UpgradeInfoAdapter(dialogManager, registry));
                                dialogManager.styleOneDialog.setListener(new UpgradeStatsClickListener(dialogManager, registry));
                                dialogManager.styleOneDialog.setCallback(new UpgradeDownloadResultListener(dialogManager, registry));
                                dialogManager.styleOneDialog.setCallback(new UpgradeActionAdapter(dialogManager));
                                dialogManager.styleOneDialog.show();
                                
                                StatsModel.addCustomStats("gbin6");
                                updateName = registry.getTitle();
                                new StringBuilder("[").append(updateName).append("]\u663e\u793a\u4e86\u6837\u5f0f1\u5bf9\u8bdd\u6846.");
                            }
                            
                            PluginTaskRegistry pluginTaskRegistry2 = PluginTaskRegistry.getInstance();
                            pluginTaskRegistry2.markShown("ucmobile");
                        }
                    }
                }
            }
        }
    }

    // A dialog may only interrupt a web page that is neither full screen nor covered by other popups or dialogs.
    private boolean canShowDialog() {
        boolean canShow = true;
        // These limits apply only when the update_pass parameter is "1"; otherwise a dialog may
        // always be shown.
        if ("1".equals(com.uc.param.sync.CdParamManager.getInstance().getParam("update_pass"))) {
            WindowView currentWindow = this.windowManager.getCurrentWindow();
            canShow = currentWindow instanceof WebWindow
                    && !((Boolean) this.listener.querySync(1594)).booleanValue()
                    && ((WebWindow) currentWindow).getPopupManager().popups.isEmpty()
                    && !com.uc.browser.dialog.DialogManager.hasDialogs()
                    && !this.statsListener.hasVisiblePanel();
        }

        return canShow;
    }

    /**
     * Dismisses open dialogs and, for a result with count 0, also shows a toast; a null result
     * shows none.
     */
    @Override
	public final void onUpgradeFinished(NavigationItem registry) {
        UpgradeDialogManager upgradeUIManager = this.dialogManager;
        upgradeUIManager.dismissDialog();
        if (registry != null && registry.count == 0) {
            ThemeManager.getInstance().ensureLoaded();
            String toastText = ThemeResources.getString(1005);
            ToastManager.getInstance().show((byte) 0, toastText, 1);
        }
	}

	/**
	 * Does nothing without taskState. Otherwise it reopens the download window and maps the task
	 * state: 1002 or 1003 to DOWNLOADING, 1005 to READY_TO_INSTALL for a path ending in apk or to
	 * PATCH_READY otherwise, 1006 to FAILED and 1004 to PAUSED. With no task, the saved
	 * taskState.state is restored.
	 */
	private void updateDownloadView(final DownloadTaskData task) {
        if (this.taskState != null) {
            if (this.downloadView == null) {
                this.downloadView = new UpgradeDialog(this.context, this.environment);
                this.downloadView.messageSender = this.listener;
            }
            this.windowManager.insertWindow(this.downloadView, true);
            this.downloadView.setUpgradeInfo(this.taskState);
            if (task == null) {
                this.downloadView.setState(this.taskState.state);
            } else {
                // The task id is kept in priority so that message 1181 can match failures to this
                // task.
                this.taskState.priority = task.getInt("download_taskid");
                int state = task.getInt("download_state");
                if (state == 1003 || state == 1002) {
                    this.downloadView.setState(UpgradeStatus.DOWNLOADING);
                } else if (state == 1005) {
                    String savePath = task.getString("download_taskpath");
                    String saveName = task.getString("download_taskname");
                    String filePath = savePath + saveName;
                    if (filePath.endsWith("apk")) {
                        this.taskState.downloadUrl = filePath;
                        this.downloadView.setState(UpgradeStatus.READY_TO_INSTALL);
                    } else {
                        this.downloadView.setState(UpgradeStatus.PATCH_READY);
                    }
                } else if (state == 1006) {
                    this.downloadView.setState(UpgradeStatus.FAILED);
                } else if (state == 1004) {
                    this.downloadView.setState(UpgradeStatus.PAUSED);
                }
            }
        }
	}

	// Asks the download module for the task that belongs to this upgrade.
	private DownloadTaskData findDownloadTask(final NavigationItem registry) {
        DownloadTaskData task = null;
        if (registry != null) {
            // Asks synchronously with message 1179; an answer that is not a DownloadTaskData, null
            // included, yields null.
            Message message = Message.obtain();
            message.obj = registry;
            message.what = 1179;
            Object obj = this.listener.sendMessageSync(message);
            if (obj instanceof DownloadTaskData) {
                task = (DownloadTaskData) obj;
            }
            
        }
        return task;
	}

	/**
	 * Returns true at most once per recorded timestamp. The timestamp must be positive and within
	 * 86400000 ms (24 hours) of now in either direction, and Wi-Fi must be connected; the value is
	 * then reset to -1. Example: a stamp from 10 hours ago on Wi-Fi returns true, while one from
	 * 30 hours ago returns false and is kept.
	 */
	private static boolean consumeWifiForceUpgrade() {
        boolean forceAction = false;
        long interval = SettingFlags.getLongValue("wifi_force_upgrade");
        if (interval > 0L && Math.abs(System.currentTimeMillis() - interval) <= 86400000L && AppInfo.isWifi()) {
            SettingFlags.setLongValue("wifi_force_upgrade", -1L);
            forceAction = true;
        }
        return forceAction;
    }

	/**
	 * The prefix checks are case-sensitive, so callers pass lowercase text when case may vary;
	 * empty input is never a market URL.
	 */
	private static boolean isMarketUrl(final String imageUrl) {
        return !StringUtils2.isEmpty(imageUrl)
        		&& (imageUrl.startsWith("market://")
        				|| imageUrl.startsWith("https://market.android.com/")
        				|| imageUrl.startsWith("https://play.google.com/store/apps/") 
        				|| imageUrl.startsWith("samsungapps://")) ;
	}

	@Override
	public final void onDismiss() {
		this.dismissed = true;
	}

	/**
	 * Starts the download the user accepted. It saves the result, then picks the URL by style: 2
	 * uses iconUrl and retitles the item increment_package, 1 uses linkUrl, and any other style
	 * uses imageUrl. Market URLs open the store, style 1 opens a web page, and anything else is
	 * posted as message 1176 with the item.
	 */
	@Override
	public final void onDownloadBegun(final NavigationItem registry) {
        String url;
        
        if (registry != null) {
            PluginTaskRegistry taskRegistry = PluginTaskRegistry.getInstance();
            taskRegistry.saveUpgradeResult(registry, true);
            int style = registry.style;
            url = registry.imageUrl;
            if (style == 2) {
                url = registry.iconUrl;
                registry.setTitle("increment_package");
            } else if (style == 1) {
                url = registry.linkUrl;
            }

            if (url != null) {
                String lowerCaseUrl = url.toLowerCase();
                if (isMarketUrl(lowerCaseUrl)) {
                    if (!StringUtils2.isEmpty(url)) {
                        lowerCaseUrl = url.toLowerCase();
                        if (!ExtUrlHandler.openMarketUri(this.context, url, false) && (lowerCaseUrl.startsWith("market://")
                           || lowerCaseUrl.startsWith("samsungapps://"))) {
                            ThemeManager.getInstance().ensureLoaded();
                            String Text = ThemeResources.getString(723);  
                            ToastManager.getInstance().show((byte) 0, Text, 0);
                        }
                    } 
                } else if(1 == style){
                	if(!StringUtils2.isEmpty(url)){
                		PageOpenRequest pageOpenRequest=new PageOpenRequest();
                		pageOpenRequest.url = url;
                		pageOpenRequest.source = 24;
                		// Style 1 opens linkUrl as a page with source 24.
                		this.listener.sendSyncMessage(1153, 0, 0, pageOpenRequest);
                	}
                } else {
                    Message msg = new Message();
                    msg.what = 1176;
                    msg.obj = registry;
                    MessageDispatcher.sendDelayed(msg, 0L);
                }
            }
        }
	}

	/**
	 * Saves the result with false, where onDownloadBegun saves it with true.
	 */
	@Override
	public final void onDownloadFinished(NavigationItem registry) {
		PluginTaskRegistry pluginTaskRegistry = PluginTaskRegistry.getInstance();
	    pluginTaskRegistry.saveUpgradeResult(registry, false);
	}

    /**
     * Saves the install result as false and counts K13; a null argument is ignored.
     */
    @Override
    public final void onUpdateFound(final UpgradeDialogInfo upgradeInfo) {
        if (upgradeInfo != null) {
            PluginTaskRegistry taskRegistry = PluginTaskRegistry.getInstance();
            taskRegistry.saveInstallResult(upgradeInfo, false);
            
            StatsModel.addCustomStats("K13");
        }
    }

    @Override
    public final void onUpdateChanged(final UpgradeDialogInfo upgradeInfo) {
        if (upgradeInfo != null) {
            PluginTaskRegistry taskRegistry = PluginTaskRegistry.getInstance();
            taskRegistry.saveInstallResult(upgradeInfo, true);
            
            StatsModel.addCustomStats("K12");
            // If the assistant is installed, not running and supported, the install is handed to
            // it through InstallLauncher after extractIconThen, and the dispatcher path below is
            // skipped.
            if (PpAssistantHelper.isInstalled() && !PpAssistantHelper.isRunning() && PpAssistantHelper.isSupported()) {
            	StatsModel.addCustomStats("lisk18");
                PpAssistantHelper.getInstance().extractIconThen(new InstallLauncher(this, upgradeInfo));
                return ;
            }
            
            final String path = upgradeInfo.url;
            if (path != null) {
                // Otherwise the APK path is sent as message 1293; a null path sends nothing.
                MessageDispatcher.sendMessage(1293, 0, 0, path);
            }
        }
    }

    /**
     * For a non-null task, its path becomes the install path, the silent dialog is offered and
     * success is reported; null does nothing.
     */
    @Override
    public final void onResult(final DownloadTaskData task) {
        if (task != null) {
            ApkUpgradeManager helper = this.upgradeHelper;
            helper.upgradeInfo.url = task.getString("download_taskpath") + task.getString("download_taskname");
            this.showSilentDialog(helper.upgradeInfo);
            this.sendUpgradeResult(true);
        }
    }

	/**
	 * Shown only when canShowDialog allows. Every tracked dialog is dismissed and cleared first,
	 * so at most one silent dialog exists.
	 */
	private void showSilentDialog(final UpgradeDialogInfo upgradeInfo) {
        if (this.dialogManager != null && this.canShowDialog()) {
            UpgradeDialogManager dialogManager = this.dialogManager;
            dialogManager.dismissDialog();
            if (dialogManager.styleOneDialog != null) {
                dialogManager.styleOneDialog.dismiss();
                dialogManager.styleOneDialog = null;
            }
    
            if (dialogManager.forceDialog != null) {
                dialogManager.forceDialog.dismiss();
                dialogManager.forceDialog = null;
            }
    
            if (dialogManager.noUpdateDialog != null) {
                dialogManager.noUpdateDialog.dismiss();
                dialogManager.noUpdateDialog = null;
            }
    
            if (dialogManager.silentDialog != null) {
                dialogManager.silentDialog.dismiss();
                dialogManager.silentDialog = null;
            }
    
            StatsModel.addCustomStats("gbin_2");
            dialogManager.silentDialog = new UpgradeStyle1Dialog(dialogManager.context, new UpgradeDialogData(dialogManager, upgradeInfo));
            dialogManager.silentDialog.setListener(new UpgradeButtonListener(dialogManager, upgradeInfo));
            dialogManager.silentDialog.setCallback(new UpgradeDownloadListener(dialogManager, upgradeInfo));
            dialogManager.silentDialog.show();
    
            PluginTaskRegistry pluginTaskRegistry2 = PluginTaskRegistry.getInstance();
            pluginTaskRegistry2.markShown("ucmobile");
            
            String info = upgradeInfo.getTitle();
            new StringBuilder("[").append(info).append("]\u663e\u793a\u4e86\u9759\u9ed8\u5347\u7ea7\u5bf9\u8bdd\u6846.");
            
            StatsModel.addCustomStats("gbin6");
        }

    }

    /**
     * Success posts 1545 and failure posts 1547, both with no delay.
     */
    private static void sendUpgradeResult(final boolean success) {
        Message msg = Message.obtain();
        msg.what = success ? 1545 : 1547;
        MessageDispatcher.sendDelayed(msg, 0L);
    }
    
}
