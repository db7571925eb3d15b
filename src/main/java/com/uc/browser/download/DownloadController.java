package com.uc.browser.download;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.sdk.remote.protocol.DownloadEventArg;
import com.MelvaLor.media.proxy.ProxyConfig;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.appmanager.UpgradeStartTask;
import com.uc.browser.appmanager.AppDataInfo;
import com.uc.browser.appmanager.AppListItemView;
import com.uc.browser.appmanager.NotificationHelper;
import com.uc.browser.appmanager.AppUpgradeController;
import com.uc.browser.appmanager.DeleteFileCheckListener;
import com.uc.browser.appmanager.DownloadStateHelper;
import com.uc.browser.appmanager.UpgradeInfoStore;
import com.uc.browser.download.service.DownloadServiceListener;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.browser.download.service.DownloadServiceManager;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.browser.download.service.TaskGroups;
import com.uc.browser.download.service.TaskStates;
import com.uc.browser.mediaplayer.MediaPlayerManager;
import com.uc.browser.msgpush.TaskCallback;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.MyVideoHelper;
import com.uc.browser.myvideo.data2.CloudPlayManager;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.RefreshTask;
import com.uc.browser.popup.PopupUrlChecker;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.webwindow.WebWindow;
import com.uc.customview.BaseView;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.customview.fill.ProgressBarView;
import com.uc.data.service.ServiceBridge;
import com.uc.framework.AddonManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.UrlLoadParams;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.media.MediaReportState;
import com.uc.shopping.AlipayDownloadWatcher;
import com.uc.shopping.AlipayInstallService;
import com.uc.stats.StatEvent;
import com.uc.stat.wa.WaStat;
import com.uc.upload.StatsRecord;
import com.uc.stats.core.StatService;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.util.codec.EncodeUtils;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils;
import com.uc.util.system.NetworkUtil;
import com.uc.util.system.NotificationBuilder;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.CheckBox;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.browser.dialog.DialogFactory;
import com.uc.widget.dialog.DialogStyle;
import com.uc.widget.dialog.GenericDialog;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.ToolbarItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 下载控制单元，对外接口详见IDownloadModel
 */
public final class DownloadController extends ModelListener implements IDownloadModel, StringCallback,
        DurationResultListener, TaskEventListener, DownloadServiceListener, ModelAgentListener {
    // 出现该错误类型时弹出重试对话框
    private static String retryErrorType = "de610";
    /**
     * Per-list selection state for the download window, built by getTaskListView. Message 1170
     * clears its selection sets, and task events refresh rows through updateSelection.
     */
    private SelectionManager listView;
    /**
     * Dialog and creation helper, built by getDialogHelper. Its pendingTasks list serves messages
     * 1167 and 1168, and its taskByRequestId map serves progress event 8 and handleXunleiAction.
     */
    private DownloadCreator dialogHelper;
    /**
     * Manager for silent icon downloads, built by getSilentIconManager. Messages 1174 and 1175 and
     * model event 39 use it.
     */
    private SilentDownloadIconManager silentIconManager;
    /**
     * Shared scan state, built by getSafeDownloadCache: pre-scan requests, timers, windows and
     * URL-to-id lists keyed by string id, plus file-scan records and cached MD5 values keyed by
     * file path.
     */
    private DownloadTaskCache safeDownloadCache;
    /**
     * Click points keyed by download URL. startTask stores them, and progress event 8, onCancelled
     * or deleteTask(request) removes them. The map is built by getTaskPoints.
     */
    private Map taskPoints;
    /**
     * Only message 1172 writes this field in the code shown, setting it to false.
     */
    private boolean suppressRefresh = false;
    public DownloadWindowView panel = null;// 下载窗口UI
    /**
     * Task list removed in one go by sync message 1183, after which it is set back to null.
     */
    private List pendingTaskList = null;
    private final String safeServiceKey = "service_download_safe";
    /**
     * Set by checkUpgradeTip when the app panel cannot show the upgrade tip yet, so the tip can be
     * offered later.
     */
    public boolean needShowUpgradeTip = false;
    /**
     * Created in the constructor with group 0 selected. Its selectedIds filters the lists used by
     * 1203, findTaskByPath, deleteTasksInState and tryOpenAsImageSet.
     */
    DownloadTaskManager taskManager = null;
    /**
     * App-manager controller. Its downloadData field points back to this controller, which the app
     * messages and onNotify use to reach the panel.
     */
    public AppUpgradeController appManager = null;
    /**
     * Probes video durations. Its durations bundle records which task ids were already asked, and
     * durationPending blocks a second request.
     */
    private VideoDurationHelper videoDurationChecker = null;
    /**
     * Count of created normal-group tasks, mirrored in a setting flag. The value -1 means it has
     * not been read from the flag yet.
     */
    private int tipCounter = -1;
    /**
     * Callbacks registered by key through registerCallback.
     */
    private HashMap taskCallbacks = new HashMap<>();
    /** Xunlei actions picked in the new-task dialog, by the request id of the task they wait for. */
    private HashMap xunleiActions = new HashMap<>();
    private String[] pathCache = null;
    private int pendingTaskId = -1;
    /**
     * Handles upgrade tasks: it starts incremental downloads for 1176, finds tasks for 1179, and
     * merges or follows up upgrade tasks in onTaskEvent.
     */
    IncrementUpgradeHandler appUpdater;
    /**
     * Handler created in the constructor. It runs the runnables posted by notify,
     * onDownloadWindowShown and postWebDiskRefresh.
     */
    private Handler delayHandler;
    /**
     * Holder created in the constructor with this controller.
     */
    private RunnableHolder sessionListener;

    /**
     * 移动网络下且未设置仅WiFi下载时，通知恢复等待中的任务
     */
    static void notifyMobileNetworkDownload() {
        // Waiting tasks are woken only on a mobile network with TaskWifiOnly off. 1199 and 1201
        // are sent together.
        if (NetworkUtil.isMobileNetwork() && !SettingModel.getBooleanValueByKey("TaskWifiOnly")) {
            // Each message is a fresh Message posted with zero delay, so both are queued rather
            // than handled inside this call.
            Message message = new Message();
            message.what = 1199;
            MessageDispatcher.sendMessageDelayed(message, 0L);
            Message message1 = new Message();
            message1.what = 1201;
            MessageDispatcher.sendMessageDelayed(message1, 0L);
        }
    }

    /**
     * 构造下载控制器
     */
    public DownloadController() {
        // Registers every message id that handleMessage and handleMessageSync branch on. Ids 1184
        // to 1190 and 1657 to 1659 belong to the same set.
        registerMessage(1167);
        registerMessage(1168);
        registerMessage(1170);
        registerMessage(1171);
        registerMessage(1173);
        registerMessage(1174);
        registerMessage(1175);
        registerMessage(1176);
        registerMessage(1182);
        registerMessage(1183);
        registerMessage(1206);
        registerMessage(1207);
        registerMessage(1208);
        registerMessage(1172);
        registerMessage(1325);
        registerMessage(1326);
        registerMessage(1203);
        registerMessage(1204);
        registerMessage(1205);
        registerMessage(1178);
        registerMessage(1179);
        registerMessage(1327);
        registerMessage(1328);
        registerMessage(1202);
        registerMessage(1140);
        registerMessage(1151);
        registerMessage(1148);
        registerMessage(1149);
        registerMessage(1361);
        registerMessage(1184);// 下载完成通知栏点击
        registerMessage(1191);
        registerMessage(1193);
        registerMessage(1198);
        registerMessage(1657);
        registerMessage(1658);
        registerMessage(1659);
        registerMessage(1423);
        registerMessage(1185);
        registerMessage(1186);
        registerMessage(1187);
        registerMessage(1188);
        registerMessage(1189);
        registerMessage(1190);
        registerMessage(1782);
        registerMessage(1784);
        registerMessage(1709);
        registerMessage(1705);
        registerMessage(1708);
        registerMessage(1710);

        // Subscribes to the five notification ids that notify() tests; any other event id reaching
        // notify is ignored.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_RELEASE_APP_ICONS);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_FOREGROUND_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ADDON_DOWNLOAD_EVENT);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ADDON_CHANGED);

        // The helper gets this controller both as constructor argument and as listener, so
        // onDurationResult receives the probed durations.
        videoDurationChecker = new VideoDurationHelper(this);
        // This controller receives the duration results.
        videoDurationChecker.listener = this;

        // The app-manager controller is built before the task manager. appManager.downloadData
        // then refers back to this controller, as handleMessage and onNotify expect.
        appManager = new AppUpgradeController(mContext, this);
        // The task manager must exist before IncrementUpgradeHandler, which is handed it.
        taskManager = new DownloadTaskManager(mContext, this);
        // Selecting group 0 makes selectedIds non-empty before any list filter reads it.
        taskManager.addSelectedTaskId(0);

        // The upgrade handler shares the dispatcher and the task manager built just above.
        appUpdater = new IncrementUpgradeHandler(mContext, mDispatcher, this, taskManager);
        // The handler name is the class name plus a fixed suffix. Every delayed runnable in this
        // class is posted to it.
        delayHandler = new NamedHandler(getClass().getName() + "264");
        // Holder built with this controller.
        sessionListener = new RunnableHolder(this);
    }

    /**
     * Static access to the shared dispatcher that the base class holds.
     */
    public static MessageDispatcher getDispatcher() {
        return mDispatcher;
    }

    /**
     * 执行下载控制任务
     *
     * @param message 消息
     */
    @Override
    public final void handleMessage(Message message) {
        // Dispatch runs in two passes. The app-management ids 1140, 1148, 1149 and 1361 are tried
        // first and set handled; every other id falls to the second chain. task receives the
        // pending request matched by 1167 or 1168.
        DownloadRequestInfo task = null;
        boolean handled;
        // A local copy of the field, used by the app-management branches.
        AppUpgradeController appManager = this.appManager;
        // 应用管理相关的消息
        if (message.what == 1140) {
            // obj is the package broadcast intent. Its data string has the form "package:" plus a
            // name, so the replace leaves the bare package name, e.g. "package:com.example.app"
            // becomes "com.example.app".
            Intent intent = (Intent) message.obj;
            if (intent != null) {
                String packageName = intent.getDataString().replace("package:", "");
                // Only PACKAGE_REPLACED changes anything. PACKAGE_ADDED skips both branches, and
                // the PACKAGE_REMOVED comparison triggers nothing.
                if (!intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                        DownloadController controller = appManager.downloadData;
                        // Row work waits until the panel, its data and its toolbar all exist,
                        // because it reads panel children.
                        if (controller.isAppManagerReady()) {
                            DownloadWindowView appPanel = controller.panel;
                            // The child count is read once before the loop, and removals go
                            // through the container rather than the group being walked.
                            int size = appPanel.appManagerGroup.children.size();
                            for (int i = 0; i < size; i++) {
                                BaseView view = appPanel.appManagerGroup.getChild(i);
                                if (view instanceof AppListItemView) {
                                    AppListItemView item = (AppListItemView) view;
                                    // On a package replace, matching rows pending an upgrade leave
                                    // the list and lose the pending mark. The panel is then
                                    // refreshed once after the loop.
                                    if (item != null && item.appInfo.getPackageName().equals(packageName)) {
                                        if (DownloadStateHelper.isUpgradePending(item)) {
                                            appPanel.container.removeChildView(item);
                                            DownloadStateHelper.setUpgradePending(item, false);
                                        }
                                    }
                                }
                            }
                            // Themes, layout and invalidation run once after the loop, not per
                            // removed row.
                            appPanel.refreshAppItemTheme();
                            appPanel.requestLayout();
                            appPanel.container.callInvalidate();
                        }
                    } else {
                        intent.getAction().equals("android.intent.action.PACKAGE_REMOVED");
                    }
                }
            }
            // Any 1140 intent, null or not, counts as handled.
            handled = true;
        } else if (message.what == 1148) {
            // Rows pending an upgrade are left out by startPendingAppDownloads. The rest behave as
            // if their button was pressed.
            appManager.downloadData.startPendingAppDownloads();
            // 1148 starts pending app downloads and resets the close counter; 1149 raises it.
            // checkUpgradeTip stops showing the tip once the counter reaches 3.
            SettingFlags.resetCounter("close_update_app_tip_times");
            handled = true;
        } else if (message.what == 1149) {
            SettingFlags.increase("close_update_app_tip_times");
            handled = true;
        } else if (message.what != 1361) {
            handled = false;
        } else {
            // The agent's answer is read as a Boolean; any other type would fail the cast here.
            Boolean enabled = (Boolean) ModelAgent.getInstance().executeCommand(11, 5, null);
            // A null result from the agent counts as disabled, and no check starts while one is
            // already running.
            if ((enabled != null ? enabled.booleanValue() : false) && !appManager.taskRunning) {
                // Starts the upgrade check task with the app manager and no arguments.
                new UpgradeStartTask(appManager).execute(new Void[0]);
            }
            handled = true;
        }

        // The second chain runs only for ids not taken by the app-management pass.
        if (!handled) {
            // 选择存储路径后的返回
            if (message.what == 1167) {
                // A null obj, meaning no chooser result, falls back to creating the default task.
                if (message.obj != null) {
                    // The helper is built here if this is its first use.
                    DownloadCreator creator = getDialogHelper();
                    Bundle bundle = (Bundle) message.obj;
                    try {
                        // Return values 0 and 1 reopen the create dialog with the chosen path. Any
                        // other value ends creation.
                        switch (bundle.getByte("bundle_filechoose_return_value")) {
                            case 0:
                            case 1:
                                {
                                    // Bundle key "7" holds the list index, which is passed back
                                    // unchanged when the dialog reopens.
                                    int listIndex = bundle.getInt("7");
                                    byte type = bundle.getByte("bundle_filechoose_dialog_type");
                                    String msgUrl = bundle.getString("1");
                                    // Pending tasks are matched on toString() against bundle key
                                    // "1", searching from the end so the most recent match wins.
                                    // The match is removed before the dialog is shown again.
                                    for (int i = creator.pendingTasks.size() - 1; i >= 0; i--) {
                                        if (((DownloadRequestInfo) creator.pendingTasks.get(i)).toString().equals(msgUrl)) {
                                            task = (DownloadRequestInfo) creator.pendingTasks.remove(i);
                                            break;
                                        }
                                    }
                                    if (task != null) {
                                        // The chosen save path is stored on the matched request,
                                        // so the reopened dialog shows it.
                                        task.referrer = bundle.getString("bundle_filechoose_return_path");
                                        // 显示新建下载任务对话框
                                        ThemeManager.getInstance().getCurrentTheme();
                                        // false selects the create mode of the dialog, and 410 is
                                        // the title string.
                                        creator.showCreateTaskDialog(false, type, ResTools.getUCString(410), task, listIndex);
                                    }
                                    break;
                                }
                            default:
                                // Any return value other than 0 or 1 ends creation with the
                                // default task.
                                creator.createDefaultTask();
                                break;
                        }
                    } catch (Exception e) {
                        // A missing key or a wrong obj type is reported, and nothing else happens
                        // for this message.
                        ErrorReporter.report();
                    }
                } else {
                    // Without a bundle, the rename return also falls back to the default task.
                    getDialogHelper().createDefaultTask();
                }
            } else if (message.what == 1168) {
                // 1168 is the rename variant of 1167. It follows the same matching and carries one
                // extra field.
                if (message.obj != null) {
                    DownloadCreator helper1 = getDialogHelper();
                    Bundle bundle = (Bundle) message.obj;
                    try {
                        // The same bundle keys as 1167 give the list index, dialog type and
                        // matching string.
                        int listIndex = bundle.getInt("7");
                        byte type = bundle.getByte("bundle_filechoose_dialog_type");
                        String msgUrl = bundle.getString("1");
                        for (int i = helper1.pendingTasks.size() - 1; i >= 0; i--) {
                            if (((DownloadRequestInfo) helper1.pendingTasks.get(i)).toString().equals(msgUrl)) {
                                task = (DownloadRequestInfo) helper1.pendingTasks.remove(i);
                                break;
                            }
                        }
                        if (task != null) {
                            task.referrer = bundle.getString("bundle_filechoose_return_path");
                            // The rename variant also takes the chosen file name, and the dialog
                            // is reopened in rename mode.
                            task.mimeType = bundle.getString("bundle_filechoose_file_name");
                            // 显示重命名对话框
                            ThemeManager.getInstance().getCurrentTheme();
                            // true selects the rename mode of the dialog.
                            helper1.showCreateTaskDialog(true, type, ResTools.getUCString(410), task, listIndex);
                        }
                        // Returning here skips the error report. Only an exception reaches
                        // ErrorReporter.
                        return;
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                } else {
                    getDialogHelper().createDefaultTask();
                }
            } else if (message.what == 1170) {
                // 1170 clears the panel's selection only when the panel is ready and visible.
                if (isAppManagerReady() && panel.getVisibility() == View.VISIBLE) {
                    panel.clearSelection();
                }
                // Selection sets are cleared whether or not the panel is shown.
                SelectionManager taskListView = getTaskListView();
                for (HashSet selectedSet : (List<HashSet>) taskListView.selectionSets) {
                    if (selectedSet != null) {
                        selectedSet.clear();
                    }
                }
                // statsPending is reset after every set is cleared.
                taskListView.statsPending = false;
            } else if (message.what == 1172) {
                // 1172 only clears the flag.
                suppressRefresh = false;
            } else if (message.what == 1173) {
                // The instanceof test already excludes null, so the assertion below always passes.
                if (message.obj != null && message.obj instanceof DownloadRequestInfo) {
                    DownloadRequestInfo request = (DownloadRequestInfo) message.obj;
                    UCAssert.mustOk(request != null);
                    // Writability is checked on the default download path, not on the request's
                    // own save path.
                    if (!isStorageWritable(StoragePathHelper.getDefaultDownloadPath())) {
                        // 弹出提示
                        getDialogHelper().showUnavailableStorageDialog(new DeleteTaskRunnable(this, request));
                        // 通知task：建立下载失败
                        request.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_NO_STORAGE);
                    } else {
                        // A writable default path hands the request to startTask, which picks
                        // direct creation, pre-scan or dialog.
                        startTask(request);
                    }
                }
            } else if (message.what == 1205) {
                // arg1 is the task id and arg2 > 0 also deletes the file. The task is paused
                // before it is deleted.
                boolean deleteFile = message.arg2 > 0;
                // removeTask runs before deleteTask for the same id.
                DownloadTaskManager.removeTask(message.arg1);
                deleteTask(message.arg1, deleteFile);
            } else if (message.what == 1174) {
                if (message.obj != null) {
                    SilentDownloadIconManager manager = getSilentIconManager();
                    Bundle data = (Bundle) message.obj;
                    MessageDispatcher dispatcher = mDispatcher;
                    // The bundle names the message id to send back when the silent icon task ends.
                    int callbackMessage = data.getInt("bundle_download_callback_msg");
                    IconTask iconTask = new IconTask(manager);
                    iconTask.messageWhat = callbackMessage;
                    iconTask.downloadUrl = data.getString("bundle_silent_download_application_url");
                    iconTask.url = data.getString("bundle_download_task_url");
                    iconTask.title = data.getString("bundle_silent_download_icon_title");
                    iconTask.filePath = StoragePathHelper.getDefaultDownloadPath();
                    // Command byte -100 carries the bundle's timeout. The task's path is always
                    // the default download path.
                    manager.handleCommand((byte) -100, data.getInt("bundle_silent_download_icon_timeout"), iconTask,
                            dispatcher);
                }
            } else if (message.what == 1175) {
                if (message.obj != null) {
                    SilentDownloadIconManager manager = getSilentIconManager();
                    // 1175 sends command 0 with timeout -1 and only the icon id set on the task.
                    int iconId = ((Bundle) message.obj).getInt("bundle_silent_download_icon_id");
                    MessageDispatcher dispatcher = mDispatcher;
                    IconTask iconTask = new IconTask(manager);
                    iconTask.taskId = iconId;
                    manager.handleCommand((byte) 0, -1, iconTask, dispatcher);
                }
            } else if (message.what == 1176) {
                if (message.obj instanceof NavigationItem) {
                    NavigationItem item = (NavigationItem) message.obj;
                    // Like 1173, this checks the default download path before starting the
                    // incremental download.
                    if (!isStorageWritable(StoragePathHelper.getDefaultDownloadPath())) {
                        // 弹出提示
                        getDialogHelper().showUnavailableStorageDialog(new PanelItemRunnable(this, item));
                    } else {
                        // The upgrade handler starts the incremental download for the navigation
                        // item.
                        appUpdater.startIncrementDownload(item);
                    }
                }
            } else if (message.what == 1182) {// 弹出 新建下载任务 窗口，不带文件路径
                // With a task in obj, arg1 selects the dialog kind. Without one, kind 83 is shown
                // with no task.
                if (message.obj instanceof DownloadTaskData) {
                    getDialogHelper().showTaskErrorDialog(message.arg1, (DownloadTaskData) message.obj);
                } else {
                    getDialogHelper().showTaskErrorDialog(83, null);
                }
            } else if (message.what == 1206) {// 弹出 新建下载任务 窗口，使用bundle创建下载任务
                // The instanceof test also rules out null, so only a Bundle reaches the storage
                // check.
                if (message.obj != null && message.obj instanceof Bundle) {
                    Bundle bundle = (Bundle) message.obj;
                    if (!isStorageWritable(StoragePathHelper.getDefaultDownloadPath())) {
                        // 弹出提示
                        getDialogHelper().showUnavailableStorageDialog(new BundleDispatchRunnable(this, bundle));
                    } else {
                        // A writable default path creates the task straight from the bundle.
                        getDialogHelper().createTaskFromBundle(bundle);
                    }
                }
            } else if (message.what == 1325) {// 弹出安全提示
                if (message.obj != null) {
                    Bundle bundle = (Bundle) message.obj;
                    // 1325 carries a danger level and a tip text from the pre-scan, which
                    // continueSafeScan writes onto every waiting request for that URL.
                    int dangerLevel = bundle.getInt("bundle_pre_safe_level_msg");
                    String msg = bundle.getString("bundle_pre_safe_tip_msg");
                    continueSafeScan(bundle.getString("bundle_pre_safe_url_msg"), dangerLevel, msg);
                }
            } else if (message.what == 1326) {// 不提示，直接继续安全处理
                if (message.obj != null) {
                    // 1326 raises the cache depth, then resumes with level -1 and an empty tip.
                    // startTask and openFile scan only while isShallow() holds.
                    getSafeDownloadCache().increaseDepth();
                    continueSafeScan(((Bundle) message.obj).getString("bundle_pre_safe_url_msg"), -1, "");
                }
            } else if (message.what == 1327) {// 文件扫描结果提示
                if (message.obj != null) {
                    Bundle bundle = (Bundle) message.obj;
                    int dangerLevel = bundle.getInt("bundle_file_safe_scan_lever_msg");
                    // 1327 passes the file-scan level to onFileScanResult for every record with
                    // that URL.
                    onFileScanResult(bundle.getString("bundle_file_safe_scan_url_msg"), dangerLevel);
                }
            } else if (message.what == 1328) {// 不提示，直接继续文件扫描处理
                if (message.obj != null) {
                    String url = ((Bundle) message.obj).getString("bundle_file_safe_scan_url_msg");
                    getSafeDownloadCache().increaseDepth();
                    // 1328 raises the depth as 1326 does and settles the records with level -1.
                    onFileScanResult(url, -1);
                }
            } else if (message.what == 1202) {// 直接重试
                int taskId = message.arg1;
                // arg1 is the task id. An unknown id does nothing.
                DownloadTaskData task2 = DownloadTaskManager.getTask(taskId);
                if (task2 != null) {
                    // The task's own path decides writability here, unlike 1173, which uses the
                    // default path.
                    if (isStorageWritable(task2.getString("download_taskpath"))) {
                        DownloadTaskManager.setTaskEnabled(taskId, true);
                    } else {
                        // 弹出提示
                        getDialogHelper().showUnavailableStorageDialog(new HideDownloadRunnable(this, taskId));
                    }
                }
            } else if (message.what == 1191) {
                int taskId = message.arg1;
                // The task is verified before it is opened. Stats are then counted for images or
                // videos, music and APKs.
                DownloadTaskManager.verifyTask(taskId);
                DownloadTaskData task2 = DownloadTaskManager.getTask(taskId);
                openDownloadedFile(task2);
                statImageVideo(task2, "dl_44");
                statMusic(task2, "dl_49");
                statApk(task2, "dl_54");
            } else if (message.what == 1193) {
                // ext:install_alipay: the installer service downloads the wallet's package and installs it.
                Intent install = new Intent(mContext, AlipayInstallService.class);
                // The install URL comes from the watcher and is passed to the service as the "URL"
                // extra.
                install.putExtra("URL", AlipayDownloadWatcher.getInstallUrl());
                mContext.startService(install);
            } else if (message.what == 1198) {
                if (message.obj != null) {
                    // 1198 forwards obj as a file path to 1293, the same message
                    // openDownloadedFile uses for non-image files.
                    MessageDispatcher.sendMessage(1293, 0, 0, (String) message.obj);
                }
            } else if (message.what == 1184) {
                // 下载完成通知栏点击处理
                if (message.obj != null && message.obj instanceof Intent) {
                    Intent intent = (Intent) message.obj;
                    if (intent != null) {
                        try {
                            // Intents relaunched from the recent-tasks list are ignored, so a
                            // stale notification intent does not reopen a file. Only uc_intent_id
                            // 1 is handled.
                            if (mContext != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
                                    && 1 == intent.getIntExtra("uc_intent_id", -1)) {
                                // A missing type defaults to 0, and a missing task key to -1.
                                int notificationType = intent.getIntExtra("download_notification_type", 0);
                                int taskKeyId = intent.getIntExtra("download_notification_task_key_id", -1);
                                // The task is marked read before branching, so it happens for
                                // every notification type.
                                DownloadTaskManager.markTaskRead(taskKeyId);
                                // Types 0 and 2 open the download window; type 1 opens the file.
                                // Any other type only marks the task read.
                                switch (notificationType) {
                                    case 0:
                                    case 2:
                                        {
                                            StatsModel.addCustomStats("dl_20");
                                            // 1121 is posted with arg2 -1 and no obj.
                                            MessageDispatcher.sendMessage(1121, 0, -1, 0L);
                                            break;
                                        }
                                    case 1:
                                        {
                                            StatsModel.addCustomStats("dl_21");
                                            StatusBarManager statusBarManager = (StatusBarManager) mContext
                                                    .getSystemService("statusbar");
                                            // 折叠状态栏，4.2起方法名为collapsePanels
                                            String methodName = Build.VERSION.SDK_INT < 17 ? "collapse" : "collapsePanels";
                                            try {
                                                // The method is found by name through reflection, so
                                                // one call site covers both API ranges.
                                                statusBarManager.getClass().getDeclaredMethod(methodName)
                                                        .invoke(statusBarManager);
                                            } catch (Exception e) {
                                                // A failed collapse is only reported; the file is
                                                // still opened below.
                                                ErrorReporter.report();
                                            }
                                            DownloadTaskData download = DownloadTaskManager.getTask(taskKeyId);
                                            // The task is looked up by the key id from the intent.
                                            // A missing task makes openDownloadedFile do nothing,
                                            // and the stat helpers skip it too.
                                            openDownloadedFile(download);
                                            statImageVideo(download, "dl_45");
                                            statMusic(download, "dl_50");
                                            statApk(download, "dl_55");
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            ErrorReporter.report();
                        }
                    }
                }
            } else if (message.what == 1178) {
                if (message.obj instanceof Integer) {
                    // obj must be a boxed task id; any other type is ignored.
                    int taskId = (Integer) message.obj;
                    // If resume fails, 1181 is posted with the same task id.
                    if (!DownloadTaskManager.setTaskEnabled(taskId, true)) {
                        // 1181 carries the same task id as obj.
                        Message message1 = Message.obtain();
                        message1.what = 1181;
                        message1.obj = taskId;
                        MessageDispatcher.sendMessageDelayed(message1, 0L);
                    }
                }
            } else if (message.what == 1658) {
                // 1658 pauses every task through the manager.
                DownloadTaskManager.pauseAllTasks();
            } else if (message.what == 1659) {
                // The service's network flag follows the log configuration's enabled flag.
                DownloadTaskManager.getService().setNetworkFlag(LogConfig.getInstance().enabled);
            } else if (message.what == 1423) {
                // obj must be a Boolean; it is unboxed without a null check.
                DownloadTaskManager.startPendingTasks(((Boolean) message.obj).booleanValue());
            } else if (message.what == 1782) {
                if (message.obj != null) {
                    String strPath = (String) message.obj;
                    if (!StringUtils.isEmpty(strPath)) {
                        // The full path in obj is matched exactly against path plus name of tasks
                        // in the selected groups.
                        DownloadTaskData task2 = findTaskByPath(strPath);
                        if (task2 != null) {
                            // Type 103 sends showTaskTip to its delete-confirmation branch, with
                            // count 0 and the task's current state.
                            showTaskTip((byte) 103, 0, task2.getInt("download_taskid"), task2.getInt("download_state"));
                        }
                    }
                }
            } else if (message.what == 1784) {
                if (message.obj != null) {
                    // 1784 has no empty-string check: an empty path makes findTaskByPath return
                    // null, so nothing is shown.
                    DownloadTaskData task2 = findTaskByPath((String) message.obj);
                    if (task2 != null) {
                        showTaskDetail(task2.getInt("download_taskid"));
                    }
                }
            } else if (message.what == 1705) {
                if (message.obj != null) {
                    DownloadTaskData task2 = (DownloadTaskData) message.obj;
                    // The task's name, URI and save path are handed to the download add-on.
                    sendToXunleiAddon(task2.getString("download_taskname"), task2.getString("download_taskuri"),
                            task2.getString("download_taskpath"));
                }
            } else if (message.what == 1710) {
                // 1710 takes either a bundle with file name, URL and save path, or a task id in
                // arg1 above 0.
                if (message.obj != null && message.obj instanceof Bundle) {
                    Bundle bundle = (Bundle) message.obj;
                    String fileName = bundle.getString("filename");
                    String fileUrl = bundle.getString("fileURL");
                    String savePath = bundle.getString("savepath");
                    getDialogHelper().showCreateFailedDialog(fileName, fileUrl, savePath);
                } else if (message.arg1 > 0) {
                    // In the task-id form, path plus name stands in for the URL argument.
                    DownloadTaskData task2 = DownloadTaskManager.getTask(message.arg1);
                    if (task2 != null) {
                        // An unknown task id shows nothing.
                        getDialogHelper().showCreateFailedDialog(task2.getString("download_taskname"),
                                task2.getString("download_taskpath") + task2.getString("download_taskname"),
                                task2.getString("download_taskpath"));
                    }
                }
            } else if (message.what == 1708) {
                // 1708 reads the task stored by progress event 8 for the play action.
                CloudPlayManager videoInfo = com.uc.browser.myvideo.data2.DownloadManager.getCloudManager();
                DownloadTaskData videoTask = videoInfo.task;
                if (videoTask != null) {
                    // Inline-playable tasks open like a finished download. Others go to the
                    // add-on, the stored task is cleared and the window refreshed.
                    if (MyVideoHelper.canPlayInline(videoTask.getString("download_taskuri"),
                            MimeTypeManager.getMimeType(videoTask.getString("download_taskname")))) {
                        openFile(videoTask);
                    } else {
                        sendToXunleiAddon(videoTask.getString("download_taskname"),
                                videoTask.getString("download_taskuri"), videoTask.getString("download_taskpath"));
                        videoInfo.task = null;
                        refreshDownloadWindow();
                    }
                }
                // 1707 is sent whether or not a task was stored.
                sendMessage(1707);
            } else if (message.what == 1709 && message.obj != null && message.obj instanceof DownloadRequestInfo) {
                DownloadRequestInfo request = (DownloadRequestInfo) message.obj;
                // The request's URL and page URL become the web-disk save link, which openUrl
                // loads in a new window.
                openUrl(buildNetdiskUrl(request.url, request.pageUrl));
                StatsModel.addCustomStats("dl_2");
                // A URL recognised as a popup adds a second stat.
                if (PopupUrlChecker.isPopupUrl(request.url)) {
                    StatsModel.addCustomStats("dl_pop_08");
                }
            }
        }
    }

    /**
     * Built on first use; later calls return the same instance.
     */
    private SilentDownloadIconManager getSilentIconManager() {
        if (silentIconManager == null) {
            silentIconManager = new SilentDownloadIconManager();
        }
        return silentIconManager;
    }

    /**
     * Shared by startTask, continueSafeScan, onSafeScanResult, openFile and the file-scan methods,
     * so all of them see one set of ids and records.
     */
    final DownloadTaskCache getSafeDownloadCache() {
        if (safeDownloadCache == null) {
            safeDownloadCache = new DownloadTaskCache();
        }
        return safeDownloadCache;
    }

    /**
     * Built on first use with the shared dispatcher.
     */
    private SelectionManager getTaskListView() {
        if (listView == null) {
            listView = new SelectionManager(mDispatcher);
        }
        return listView;
    }

    /**
     * Built on first use with the context and this controller.
     */
    public final DownloadCreator getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DownloadCreator(mContext, this);
            // Lazily built, and the controller field is set so the helper can call back.
            dialogHelper.taskManager = this;
        }
        return dialogHelper;
    }

    /**
     * Kind 82 shows the error dialog with the given task.
     */
    public final void showCreateDialog(DownloadTaskData task) {
        getDialogHelper().showTaskErrorDialog(82, task);
    }

    @Override
    public final Object handleMessageSync(Message message) {
        // Synchronous replies: Boolean for 1207, a path list for 1203, a task for 1204 and 1179,
        // and null for everything else. Like handleMessage, it tries the app-management id 1151
        // first.
        Object result = null;
        boolean handled;
        AppUpgradeController appManager = this.appManager;
        if (message.what == 1151) {
            // The removed tasks are cleared after use, so a repeated 1151 does nothing.
            if (appManager.removedTasks != null) {
                // The stored list is removed in one call and then cleared.
                DownloadTaskManager.removeTasks(appManager.removedTasks);
                appManager.removedTasks = null;
            }
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            if (message.what == 1207) {
                // 是否存在下载中的任务
                List tasks = DownloadTaskManager.getService().getActiveTasks();
                List runningStates = TaskStates.getRunningStates();
                for (DownloadTaskData task : (List<DownloadTaskData>) tasks) {
                    // True only for a user-group task in a running state; other groups never
                    // count.
                    if (TaskGroups.isUserGroup(task.getInt("download_group"))
                            && runningStates.contains(task.getInt("download_state"))) {
                        // Returns a boxed true as soon as one matching task is found.
                        return true;
                    }
                }
                // No user-group task in a running state, or no active tasks at all, gives false.
                return Boolean.FALSE;
            }
            if (message.what == 1208) {
                // 1208 keeps the download service alive when the browser exits, and returns null.
                DownloadTaskManager.getService().keepAlive = true;
                result = null;
            } else {
                if (message.what == 1183) {
                    // Same one-shot rule for the pending task list on 1183.
                    if (pendingTaskList != null) {
                        DownloadTaskManager.removeTasks(pendingTaskList);
                        pendingTaskList = null;
                        return null;
                    }
                } else {
                    if (message.what == 1203) {
                        // 返回所有下载项的路径列表
                        List tasks = DownloadTaskManager.filterAllByGroup(taskManager.selectedIds);
                        List paths = new ArrayList<>();
                        for (DownloadTaskData task : (List<DownloadTaskData>) tasks) {
                            String name = task.getString("download_taskname");
                            String path = task.getString("download_taskpath");
                            // A separator is added only when missing: "/sdcard/Download" and
                            // "a.apk" give "/sdcard/Download/a.apk".
                            if (!path.endsWith("/")) {
                                path = path + "/";
                            }
                            // path + "/" + name for each task, in the filter's order.
                            paths.add(path + name);
                        }
                        return paths;
                    }
                    if (message.what == 1204) {
                        if (message.obj instanceof String) {
                            // obj must be a String URI. Otherwise the message falls through to a
                            // null result.
                            return taskManager.findTaskByUri((String) message.obj);
                        }
                    } else if (message.what == 1179) {
                        if (message.obj instanceof NavigationItem) {
                            // obj must be a NavigationItem; its matching upgrade task is returned.
                            return appUpdater.findTaskForUrl((NavigationItem) message.obj);
                        }
                    } else {
                        if (message.what == 1657) {
                            // 1657 resumes every task and returns null.
                            DownloadTaskManager.resumeAllTasks();
                            return null;
                        }
                        // Ids 1185 to 1189, and any id not matched above, end with a null result.
                        if (message.what != 1185 && message.what != 1186 && message.what != 1187 && message.what != 1188
                                && message.what != 1189) {
                            int what = message.what;
                        }
                    }
                }
                result = null;
            }
        }
        return result;
    }

    @Override
    public final void onNotify(int modelType, int executeType, Object obj) {
        // Model type 24 carries app-manager results in execute types 10000 to 10003. Model type 3
        // carries event lists, of which only 39 is used.
        if (modelType == 24) {
            AppUpgradeController appManager = this.appManager;
            if (executeType == 10000) {
                // Loading is cleared as soon as the data arrives, before the list is rebuilt.
                appManager.loading = false;
                DownloadController controller = appManager.downloadData;
                List apps = new ArrayList<>();
                // The app list is built from active tasks first, then from the manager's task
                // list. Tasks that do not convert to app info are skipped.
                Iterator iterator = DownloadTaskManager.filterActiveByGroup(appManager.downloadManager.selectedIds).iterator();
                while (iterator.hasNext()) {
                    AppDataInfo info = AppUpgradeController.createAppDataInfo((DownloadTaskData) iterator.next());
                    if (info != null) {
                        apps.add(info);
                    }
                }
                for (DownloadTaskData task : (List<DownloadTaskData>) appManager.downloadManager.getSelectedTasks()) {
                    AppDataInfo info = AppUpgradeController.createAppDataInfo(task);
                    if (info != null) {
                        apps.add(info);
                    }
                }
                // Upgrade info is reloaded before the installed rows are added, so those rows see
                // the current upgrades.
                UpgradeInfoStore.load();
                ArrayList upgrades = UpgradeInfoStore.getUpgradeList();
                if (controller.isAppManagerReady()) {
                    DownloadWindowView appPanel = controller.panel;
                    // The app group is rebuilt from scratch: cleared, then downloading rows, then
                    // installed rows matched against the upgrade list.
                    appPanel.clearAppItems();
                    appPanel.addDownloadingItems(apps);
                    appPanel.addInstalledItems(apps, upgrades);
                    // The header shows the row count, e.g. a title followed by " (3)". It is
                    // updated only when there is at least one row.
                    int count = appPanel.appManagerGroup.getChildCount();
                    if (count > 0) {
                        ThemeManager.getInstance().getCurrentTheme();
                        String title = ResTools.getUCString(426);
                        StringBuffer buffer = new StringBuffer(title).append(" (").append(count).append(')');
                        appPanel.appManagerHeader.setGroupTitle(buffer.toString());
                        // The header is inserted at the app group's current index.
                        appPanel.container.insertToGroup(
                                appPanel.container.indexOfGroup(appPanel.appManagerGroup), appPanel.appManagerHeader);
                    }
                    // Group 4 is recounted after the rebuild.
                    appPanel.updateGroupCount(4);
                    appPanel.refreshAppItemTheme();
                    appPanel.container.reLayout();
                    appPanel.container.callInvalidate();
                }
                // The upgrade tip is checked even when the panel is not ready, which defers it
                // through needShowUpgradeTip.
                appManager.downloadData.checkUpgradeTip();
            } else if (executeType == 10001) {
                DownloadController controller = appManager.downloadData;
                if (controller.isAppManagerReady()) {
                    // 10001 selects tab 2, only when the panel is ready.
                    controller.panel.selectTab(2);
                }
            } else if (executeType == 10002) {
                // Needs both the system-bar setting and a non-null vector.
                if (SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar") && obj != null) {
                    Vector vector = (Vector) obj;
                    // The vector must hold title, text and URL in that order; fewer than three
                    // entries shows nothing.
                    if (vector.size() >= 3) {
                        NotificationHelper notifier = NotificationHelper.getInstance();
                        String title = (String) vector.get(0);
                        String text = (String) vector.get(1);
                        String url = (String) vector.get(2);
                        if (notifier.context != null && notifier.notificationManager != null) {
                            // Any earlier notification with the same id is cancelled before the
                            // new one is posted.
                            notifier.notificationManager.cancel(R.drawable.appnotification_icon);
                            Context context = notifier.context;
                            // The main intent carries the URL to open. The second intent carries a
                            // different key and backs the ignore action.
                            Intent intent = new Intent(context, UCMobile.class);
                            intent.setFlags(335544320);
                            intent.putExtra("intent_param_key", "app_notification");
                            intent.putExtra("app_notification_url", url);
                            Context context2 = notifier.context;
                            Intent ignoreIntent = new Intent(context2, UCMobile.class);
                            ignoreIntent.setFlags(335544320);
                            ignoreIntent.putExtra("intent_param_key", "no_app_updata_notification");
                            // The app name's resource id serves as the request code for the main
                            // PendingIntent.
                            PendingIntent activity = PendingIntent.getActivity(notifier.context, R.string.app_name,
                                    intent, 134217728);
                            Context context3 = notifier.context;
                            NotificationBuilder builder = new NotificationBuilder(context3);
                            // Small and large icons come from fixed drawables; the title also
                            // serves as the ticker.
                            builder.smallIcon = R.drawable.bcmsg;
                            builder.largeIconResId = R.drawable.appnotification_icon;
                            builder.ticker = title;
                            NotificationBuilder content = builder.setDefaults();
                            ThemeManager.getInstance().getCurrentTheme();
                            content.text = ResTools.getUCString(1177);
                            content.contentIntent = activity;
                            content.title = title;
                            content.text = text;
                            if (Build.VERSION.SDK_INT >= 16) {
                                // A different request code from the main intent keeps the two
                                // PendingIntents apart, since intents differing only in extras
                                // would otherwise match. The ignore action is added only from API
                                // 16.
                                PendingIntent ignoreActivity = PendingIntent.getActivity(notifier.context, 65777,
                                        ignoreIntent, 134217728);
                                ThemeManager.getInstance().getCurrentTheme();
                                builder.actionTitle = ResTools.getUCString(43);
                                builder.actionIntent = ignoreActivity;
                            }
                            try {
                                // A failure to post is reported, and nothing is retried.
                                notifier.notificationManager.notify(R.drawable.appnotification_icon, builder.build());
                            } catch (Exception e) {
                                ErrorReporter.report();
                            }
                        }
                    }
                }
            } else if (executeType == 10003) {
                // 10003 forwards obj unchanged as 1144.
                Message message = new Message();
                message.what = 1144;
                message.obj = obj;
                MessageDispatcher.sendMessageDelayed(message, 0L);
            } else {
                new StringBuilder("onNotify=============modelType = ").append(modelType)
                        .append(";  executeType =====    ").append(executeType);
            }
        } else if (modelType == 3) {
            try {
                // obj must be an Object[] whose first element is the Vector. A missing or empty
                // array gives an empty vector, and a wrong type is caught below.
                Object[] params = (Object[]) obj;
                Vector vector;
                if (params != null && params.length > 0) {
                    vector = toVector(params[0]);
                } else {
                    vector = new Vector<>();
                }
                switch (executeType) {
                    case 39:
                        // Event 39 needs at least two entries, and only the first is used as the
                        // icon URL.
                        if (vector.size() >= 2) {
                            // Only the first entry is queued, with the shared dispatcher for
                            // callbacks.
                            getSilentIconManager().addTask((String) vector.get(0), mDispatcher);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * A null obj casts without error and is returned as null.
     */
    private static Vector toVector(Object obj) {
        Vector vector;
        try {
            // Anything that is not a Vector is replaced by an empty one after reporting.
            vector = (Vector) obj;
        } catch (Exception e) {
            vector = new Vector<>();
            ErrorReporter.report();
        }
        return vector;
    }

    public static void openFileChooser(Bundle obj) {
        // 1428 with arg1 1 opens the chooser with the bundle passed in.
        Message message = new Message();
        message.what = 1428;
        message.arg1 = 1;
        message.obj = obj;
        MessageDispatcher.sendMessageDelayed(message, 0L);
    }

    public static void postTaskBundle(Bundle bundle) {
        // The bundle is posted as 1123 with zero arguments.
        MessageDispatcher.sendMessage(1123, 0, 0, bundle);
    }

    /**
     * Runs the click-point and file-name steps for every request first, then chooses one of three
     * paths: direct creation, a safety pre-scan that waits for continueSafeScan, or the create
     * dialog.
     */
    void startTask(DownloadRequestInfo request) {
        // thumbnailSize carries the point the download was started from; it is kept only when the
        // URL is also set.
        if (request.thumbnailSize != null) {
            String url = request.url;
            Point point = request.thumbnailSize;
            UCAssert.mustOk(url != null);
            UCAssert.mustOk(point != null);
            // The click point is keyed by URL so onTaskProgress can pass it on with 1212. It is
            // removed there once used.
            if (url != null && point != null) {
                getTaskPoints().put(url, point);
            }
        }
        // 文件名中连续的空格只保留一个
        String fileName = request.fileName;
        // Runs of spaces collapse to one, e.g. "a   b  c" becomes "a b c". A leading run keeps one
        // space, and tabs are left as they are.
        if (!TextUtils.isEmpty(fileName)) {
            // The cleaned name is built one character at a time, and lastWasSpace tracks whether
            // the previous kept character was a space.
            String empty = new String();
            char[] chars = fileName.toCharArray();
            if (chars != null) {
                int lastWasSpace = 0;
                fileName = empty;
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] != ' ') {
                        fileName = fileName + chars[i];
                        lastWasSpace = 0;
                    } else if (lastWasSpace == 0) {
                        fileName = fileName + chars[i];
                        lastWasSpace = 1;
                    }
                }
            }
        }
        // Written back in every case. A null or empty name stays as it was.
        request.fileName = fileName;
        // createDirectly adds the task straight to the manager with all request fields, skipping
        // both the scan and the dialog.
        if (request.createDirectly) {
            // create may return null, in which case no task is added and nothing else happens.
            DownloadTaskData task = DownloadTaskData.create(request.url, request.savePath, request.fileName,
                    request.createMode, request.downloadType);
            if (task != null) {
                // Extras and headers are applied before the task is added, so the service sees
                // them from the start.
                task.parseExtras(request.options);
                task.setHeaders(request.headers);
                task.setString("download_cookies", request.cookie);
                task.setString("download_post_body", request.postBody);
                task.setString("download_taskrefuri", request.pageUrl);
                task.setString("download_user_agent", request.userAgent);
                task.setString("download_title", request.pageTitle);
                // Added with both flags false.
                DownloadTaskManager.addTask(task, false, false);
            }
        } else if (request.needSafeCheck && getSafeDownloadCache().isShallow()
                && ("0".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel"))
                || "1".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel")))) {
            // 下载前先进行安全预扫描
            if (request != null) {
                // The window is the key for replacing an earlier pending request from the same
                // page.
                WebWindow webWindow = request.webView;
                // A newer request from the same WebWindow replaces the older one. The old timer is
                // stopped and its cache entry dropped, so only the latest request per window waits
                // for a scan result.
                String oldId = getSafeDownloadCache().findIdByWindow(webWindow);
                if (!StringUtils.isEmpty(oldId)) {
                    PreScanTimer oldTimer = (PreScanTimer) getSafeDownloadCache().getTimer(oldId);
                    if (oldTimer != null) {
                        oldTimer.running = false;
                    }
                    getSafeDownloadCache().remove(oldId);
                }
                // Ids come from a post-incremented counter, so each pre-scan gets a fresh id even
                // for the same URL.
                String id = String.valueOf(getSafeDownloadCache().nextId++);
                // Each cache call returns the same lazily built instance, so all the maps below
                // are filled in one object.
                DownloadTaskCache cache = getSafeDownloadCache();
                String url = request.url;
                if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(id)) {
                    // One URL can map to several ids, and continueSafeScan resumes all of them
                    // when the URL's result arrives.
                    cache.idToUrl.put(id, url);
                    List ids = (List) cache.urlToIds.get(url);
                    if (ids == null) {
                        List newIds = new ArrayList<>();
                        newIds.add(id);
                        cache.urlToIds.put(url, newIds);
                    } else {
                        ids.add(id);
                    }
                }
                DownloadTaskCache cache2 = getSafeDownloadCache();
                if (!StringUtils.isEmpty(id) && request != null) {
                    cache2.requests.put(id, request);
                }
                DownloadTaskCache cache3 = getSafeDownloadCache();
                if (!StringUtils.isEmpty(id) && webWindow != null) {
                    // The window is held weakly, so a pending scan does not keep a closed window
                    // alive.
                    cache3.webWindows.put(id, new WeakReference<>(webWindow));
                }
                // One timer per id, with timeout 100 in PreScanTimer's units. continueSafeScan
                // clears running to stop it.
                PreScanTimer timer = new PreScanTimer(this);
                timer.id = id;
                timer.timeout = 100;
                DownloadTaskCache cache4 = getSafeDownloadCache();
                if (!StringUtils.isEmpty(id)) {
                    // The timer is stored before it starts, so continueSafeScan can find and stop
                    // it.
                    cache4.timers.put(id, timer);
                }
                timer.running = true;
                timer.start();
                // The same URL registered in urlToIds is the one sent for the pre-scan, so the
                // 1325 or 1326 reply can find its ids.
                String taskUrl = request.url;
                // The pre-scan request goes out only when the safe service action can be prepared.
                // Without it, the request waits on the timer alone.
                if (ServiceBridge.getInstance().prepareAction("service_download_safe")) {
                    ServiceBridge.getInstance().setActionAttribute("service_download_safe", "download_safe_taskuri",
                            taskUrl);
                    ServiceBridge.getInstance().handleAction("service_download_safe",
                            "download_safe_act_add_pre_scan_task");
                }
            }
        } else {
            // Requests that skip both direct creation and the pre-scan go straight to the create
            // dialog.
            getDialogHelper().createTask(request);
        }
    }

    /**
     * Opens url in a new window with entry type 22, through message 1154 dispatched at once rather
     * than queued.
     */
    public static void openUrl(String url) {
        // A null or empty URL shows a toast instead of opening a window.
        if (url != null && !"".equalsIgnoreCase(url)) {
            UrlLoadParams params = new UrlLoadParams();
            params.url = url;
            // Entry type 22 and a new window, the same settings as openUrlInNewWindow.
            params.entryType = 22;
            params.openInNewWindow = true;
            Message message = new Message();
            message.what = 1154;
            message.obj = params;
            // dispatchMessage hands the message over directly instead of posting it.
            mDispatcher.dispatchMessage(message);
        } else {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ResTools.getUCString(1178), 1);
        }
    }

    /**
     * Builds a SparseArray of details keyed 0 to 7 and posts it as 1165. An unknown id posts
     * nothing.
     */
    static void showTaskDetail(int taskId) {
        DownloadTaskData task = DownloadTaskManager.getTask(taskId);
        if (task != null) {
            SparseArray array = new SparseArray<>();
            array.append(0, task.getString("download_taskname"));
            // 1.048576E06 is 1024 × 1024, so the size shows in MiB with at most two decimals:
            // 5,767,168 bytes becomes "5.5M".
            array.append(1, new DecimalFormat("#.##").format(task.getTotalSize() / 1.048576E06) + "M");
            String resumable;
            if (task.isResumable()) {
                ThemeManager.getInstance().getCurrentTheme();
                // String 27 is used for resumable tasks, 28 for others.
                resumable = ResTools.getUCString(27);
            } else {
                ThemeManager.getInstance().getCurrentTheme();
                resumable = ResTools.getUCString(28);
            }
            array.append(2, resumable);
            array.append(3, task.getString("download_taskpath"));
            array.append(4, task.getString("download_taskuri"));
            // Key 5 appears only with a non-empty referrer URL, while keys 6 and 7 are always set,
            // to null when there is no error type.
            if (!StringUtils.isEmpty(task.getString("download_taskrefuri"))) {
                array.append(5, task.getString("download_taskrefuri"));
            }
            if (StringUtils.isEmpty(task.getString("download_errortype"))) {
                array.append(6, null);
                array.append(7, null);
            } else {
                // The message text comes from the error type, e.g. for "de610".
                String errorMessage = DownloadErrorMessages.getErrorMessage(task.getString("download_errortype"));
                array.append(6, task.getString("download_errortype"));
                array.append(7, errorMessage);
            }
            Message message = Message.obtain();
            message.what = 1165;
            message.obj = array;
            MessageDispatcher.sendMessageDelayed(message, 0L);
        }
    }

    /**
     * Action for tapping a task row, chosen by its state code. A null task shows toast 436 and
     * returns false.
     */
    private boolean performTaskAction(DownloadTaskData task) {
        boolean result = false;
        if (task == null) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ResTools.getUCString(436), 0);
        } else {
            switch (task.getInt("download_state")) {
                case 1002:
                case 1007:
                    // States 1002 and 1007 go through removeTask, as do 1009 and 1010 below.
                    DownloadTaskManager.removeTask(task.getInt("download_taskid"));
                    break;
                case 1003:
                    {
                        // A running task pauses directly when it can resume, or when a proxy is on
                        // (with the proxy tip). Otherwise pausing goes through a confirmation
                        // dialog.
                        if (task.isResumable()) {
                            DownloadTaskManager.removeTask(task.getInt("download_taskid"));
                            break;
                        }
                        if (ProxyConfig.isEnabled()) {
                            DownloadTaskManager.removeTask(task.getInt("download_taskid"));
                            getDialogHelper().showProxyTip();
                            break;
                        }
                        ThemeManager.getInstance().getCurrentTheme();
                        ResTools.getUCString(272);
                        ThemeManager.getInstance().getCurrentTheme();
                        String tip = ResTools.getUCString(460);
                        DownloadCreator helper = getDialogHelper();
                        int taskId = task.getInt("download_taskid");
                        // The confirmation uses tip 460. The listener gets the helper, task id and
                        // dialog, and acts only on the user's choice.
                        GenericDialog dialog = DialogFactory.create(helper.context, tip);
                        dialog.addYesNoButtons();
                        // The confirm style highlights the positive button view.
                        dialog.window.highlightViewId = DialogStyle.CONFIRM_STYLE;
                        dialog.setListener(new TaskRemoveFileDialogListener(helper, taskId, dialog));
                        dialog.show();
                        break;
                    }
                case 1004:
                    // A non-writable path shows the storage tip with a runnable that resumes
                    // later. A writable path still passes the space check in resumeWithCheck.
                    if (!isStorageWritable(task.getString("download_taskpath"))) {
                        getDialogHelper().showUnavailableStorageDialog(new TaskResumeRunnable(this, task));
                        break;
                    }
                    resumeWithCheck(task);
                    break;
                case 1005:
                    // Marked read before the increment check, so a task that reopens the dialog is
                    // also marked.
                    DownloadTaskManager.markTaskRead(task.getInt("download_taskid"));
                    // A completed task that needs a fresh download reopens the create dialog
                    // instead of the file.
                    if (IncrementUpgradeHandler.isIncrementFailure(task)) {
                        showCreateDialog(task);
                        break;
                    }
                    openDownloadedFile(task);
                    // Download type 102 adds its own stat on open.
                    if (task.getInt("download_type") == 102) {
                        StatsModel.addCustomStats("h5video_p");
                    }
                    // File type 9 also reports an open from the video list.
                    if (FileTypeDetector.getFileType(task.getString("download_taskname")).byteValue() == 9) {
                        PlayerStatsReporter.reportOpenMyVideo(1, 1);
                    }
                    statImageVideo(task, "dl_41");
                    statMusic(task, "dl_46");
                    statApk(task, "dl_51");
                    break;
                case 1006:
                    // Retry is skipped for a task without a path.
                    if (!TextUtils.isEmpty(task.getString("download_taskpath"))) {
                        if (!isStorageWritable(task.getString("download_taskpath"))) {
                            getDialogHelper().showUnavailableStorageDialog(new RefreshTaskRunnable(this, task));
                            break;
                        }
                        // A writable path retries through retryTask, which still applies the space
                        // check.
                        retryTask(task);
                    }
                    break;
                case 1009:
                case 1010:
                    DownloadTaskManager.removeTask(task.getInt("download_taskid"));
                    break;
                default:
                    {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getCurrentTheme();
                        toastManager.show((byte) 0, ResTools.getUCString(436), 0);
                        break;
                    }
            }
            // Any non-null task returns true, including states that only show the fallback toast.
            result = true;
        }
        return result;
    }

    /**
     * Types 101 and 102 show the retry dialog with count filled in. Any other type, such as 103
     * from 1782 and the menu, confirms deleting taskId.
     */
    private void showTaskTip(byte type, int count, int taskId, int state) {
        switch (type) {
            case 101:
                {
                    ThemeManager.getInstance().getCurrentTheme();
                    // count is the only format argument.
                    String tip = StringUtils.format(ResTools.getUCString(454), new int[]{count});
                    DownloadCreator helper = getDialogHelper();
                    ThemeManager.getInstance().getCurrentTheme();
                    ResTools.getUCString(453);
                    helper.showRetryDialog(type, tip);
                    break;
                }
            case 102:
                {
                    ThemeManager.getInstance().getCurrentTheme();
                    String tip = StringUtils.format(ResTools.getUCString(455), new int[]{count});
                    DownloadCreator helper = getDialogHelper();
                    ThemeManager.getInstance().getCurrentTheme();
                    ResTools.getUCString(453);
                    helper.showRetryDialog(type, tip);
                    break;
                }
            default:
                {
                    // Tasks of download type 102 are deleted with their file without asking.
                    if (DownloadTaskManager.getTask(taskId).getInt("download_type") == 102) {
                        DownloadTaskManager.deleteTask(taskId, true);
                        break;
                    }
                    ThemeManager.getInstance().getCurrentTheme();
                    // The confirmation names the task. The checkbox id comes from the helper, and
                    // the listener receives the state passed in.
                    String deleteTip = ResTools.getUCString(450) + "   \""
                            + DownloadTaskManager.getTask(taskId).getString("download_taskname") + "\" ?";
                    DownloadCreator helper = getDialogHelper();
                    GenericDialog dialog = DialogFactory.create(helper.context);
                    dialog.setMessage((CharSequence) deleteTip);
                    ThemeManager.getInstance().getCurrentTheme();
                    // The checkbox uses the helper's id, which CheckBoxSyncListener and
                    // SettingToggleListener share.
                    dialog.addCheckBox(ResTools.getUCString(456), helper.idButtonCopy);
                    ThemeManager.getInstance().getCurrentTheme();
                    String yesText = ResTools.getUCString(288);
                    ThemeManager.getInstance().getCurrentTheme();
                    dialog.setButtonTexts(yesText, ResTools.getUCString(261));
                    dialog.window.highlightViewId = DialogStyle.DELETE_STYLE;
                    // The callback syncs the checkbox, and the listener receives the task id,
                    // dialog and state.
                    dialog.setCallback(new CheckBoxSyncListener(helper));
                    dialog.setListener(new SettingToggleListener(helper, taskId, dialog, state));
                    dialog.show();
                    break;
                }
        }
    }

    /**
     * A null name skips the broadcast.
     */
    private static void sendFileBroadcast(String filename) {
        if (filename != null) {
            SystemHelper.getInstance().sendBroadcast(mContext, filename);
        }
    }

    /**
     * 打开下载完成的文件
     */
    public final void openFile(DownloadTaskData task) {
        // Handles a finished download: it broadcasts and media-scans the file, then opens and
        // scans an addon package or shows the finish tip or a toast, and always ends with
        // collectDownloadData. minutes lives at method scope because the time text reads it after
        // the branches.
        int minutes = 0;
        if (task != null && task.getString("download_taskname") != null) {
            String name = task.getString("download_taskname");
            // fullName is taken before name may be replaced by the title, so it always points at
            // the real file.
            String fullName = task.getString("download_taskpath") + name;
            // Type 102 tasks with a title use it as the display name and for file-type detection.
            // The path still uses download_taskname.
            if (task.getInt("download_type") == 102 && !TextUtils.isEmpty(task.getString("download_title"))) {
                name = task.getString("download_title");
            }
            // The file type is detected from the display name, which can be the title for type 102
            // tasks.
            byte fileType = FileTypeDetector.getFileType(name);
            int taskId = task.getInt("download_taskid");
            // The same full path as fullName, used for the broadcast, the media scan and the file
            // scan.
            String fileName = task.getString("download_taskpath") + task.getString("download_taskname");
            sendFileBroadcast(fileName);
            // The media scan needs the context to be an Activity; otherwise only the broadcast
            // happens.
            if (mContext != null && mContext instanceof Activity) {
                SystemUtil.scanMediaFile((Activity) mContext, fileName, false);
            }
            // Addon packages open directly and may be queued for a scan. Everything else follows
            // the completion-notice setting.
            if (fileType == 1 && isAddonPackage(fullName)) {
                if (task != null) {
                    DownloadTaskManager.verifyTask(task.getInt("download_taskid"));
                    openDownloadedFile(task);
                }
                // DownloadSafeLevel "0" or "2" enables scanning a completed addon package; "1"
                // only pre-scans.
                if (getSafeDownloadCache().isShallow()
                        && ("0".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel"))
                        || "2".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel")))) {
                    // Scan type 1 goes to the safe service once the MD5 is known.
                    startFileScan(task.getInt("download_taskid"), fileName, task.getString("download_taskuri"), 1);
                }
            } else {
                String msg;
                // Completion notice "0" selects the tip path. Any other value shows the name toast
                // instead.
                if ("0".equalsIgnoreCase(SettingModel.getValueByKey("TaskCompletionNotice"))) {
                    boolean showDialog;
                    // Group 3 tasks get the short toast instead of the finish tips, even when
                    // completion notice is set to "0".
                    switch (task.getInt("download_group")) {
                        case 3:
                            showDialog = false;
                            break;
                        default:
                            showDialog = true;
                            break;
                    }
                    if (showDialog) {
                        // A non-empty language_code extra suppresses the finish tip entirely, and
                        // no toast is shown in its place either.
                        if (task == null ? true : !StringUtils.isNotEmpty(task.getExtra("language_code"))) {
                            String endTime = task.getString("download_task_end_time_double");
                            String startTime = task.getString("download_task_start_time_double");
                            String playTime;
                            if (StringUtils.isNotEmpty(endTime) && StringUtils.isNotEmpty(startTime)) {
                                // Elapsed time is end minus start from the stored doubles. The
                                // division by 1000 further down treats it as milliseconds.
                                double elapsed = StringUtils.parseDouble(endTime) - StringUtils.parseDouble(startTime);
                                double duration;
                                // 平均速度有效且估算耗时更短时，使用估算耗时
                                if (task.getInt("download_average_speed") <= 0
                                        || !((duration = task.getTotalSize() / task.getInt("download_average_speed")
                                        * 1000L) < elapsed)) {
                                    // Speed-based estimate: total size / average speed * 1000, in
                                    // integer arithmetic. For example, 10,000,000 / 500,000 * 1000
                                    // = 20,000. It replaces the elapsed time only when it is
                                    // smaller. A speed of 0 or less short-circuits before the
                                    // division, so there is no divide by zero.
                                    duration = elapsed;
                                }
                                // The time shown is a random 10% to 40% of the duration, in whole
                                // seconds. A 20,000 ms duration gives between 2 and 8 seconds. A
                                // duration of zero or less produces no time text below.
                                int seconds = (int) ((Math.random() * 0.3 + 0.1) * duration / 1000.0);
                                if (duration > 0.0) {
                                    int hours;
                                    // Hours and minutes are split out only from 60 seconds up,
                                    // e.g. 3,725 s gives 1 h, 2 min, 5 s. Under a minute, minutes
                                    // keeps its initial 0 and hours is 0.
                                    if (seconds >= 60) {
                                        minutes = seconds / 60;
                                        seconds %= 60;
                                        if (minutes >= 60) {
                                            hours = minutes / 60;
                                            minutes %= 60;
                                        } else {
                                            hours = 0;
                                        }
                                    } else {
                                        hours = 0;
                                    }
                                    ThemeManager.getInstance().getCurrentTheme();
                                    if (hours > 0) {
                                        playTime = hours + ResTools.getUCString(2433);
                                    } else {
                                        playTime = "";
                                    }
                                    if (minutes > 0) {
                                        playTime = playTime + minutes + ResTools.getUCString(2434);
                                    }
                                    if (seconds > 0) {
                                        playTime = playTime + seconds + ResTools.getUCString(2435);
                                    }
                                } else {
                                    playTime = "";
                                }
                            } else {
                                playTime = "";
                            }
                            // An empty or blank play time leaves txtPrompt empty, so the finish
                            // tip carries no duration sentence.
                            String trimmed = StringUtils.trim(playTime);
                            String txtPrompt;
                            if (!TextUtils.isEmpty(trimmed)) {
                                ThemeManager.getInstance().getCurrentTheme();
                                // The duration sentence is string 2387 followed by the trimmed
                                // time and a full stop.
                                txtPrompt = ResTools.getUCString(2387) + trimmed + ".";
                            } else {
                                txtPrompt = "";
                            }
                            // success is true; the tip carries the file type, task id, display
                            // name, full path and duration sentence.
                            showFinishTips(true, fileType, taskId, name, fullName, txtPrompt);
                        }
                    } else {
                        ThemeManager.getInstance().getCurrentTheme();
                        // The toast formats the display name into string 687.
                        msg = StringUtils.format(ResTools.getUCString(687), new String[]{name});
                        ToastManager.getInstance().show((byte) 0, msg, 0);
                    }
                } else {
                    ThemeManager.getInstance().getCurrentTheme();
                    msg = StringUtils.format(ResTools.getUCString(687), new String[]{name});
                    ToastManager.getInstance().show((byte) 0, msg, 0);
                }
            }
        }
        // 通知下载界面，下载状态已更改
        collectDownloadData(task);
    }

    /**
     * 判断安装包是否为插件包（含插件服务或插件Action）
     */
    private static boolean isAddonPackage(String path) {
        // Any failure while parsing, including missing reflected methods or an unreadable file, is
        // caught as a Throwable and reported, and false is returned.
        boolean isAddon = false;
        try {
            PackageParser.Package pkg;
            // Before API 21 the package is parsed with PackageParser's path constructor and
            // four-argument parsePackage, also by reflection. From 21 on, the no-argument constructor and
            // parseMonolithicPackage(File, int) are reached by reflection.
            if (Build.VERSION.SDK_INT < 21) {
                PackageParser parser = PackageParser.class.getConstructor(String.class).newInstance(path);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                pkg = (PackageParser.Package) PackageParser.class
                        .getMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class)
                        .invoke(parser, new File(path), path, metrics, 0);
            } else {
                PackageParser parser = PackageParser.class.newInstance();
                pkg = (PackageParser.Package) PackageParser.class
                        .getMethod("parseMonolithicPackage", File.class, int.class).invoke(parser, new File(path), 0);
            }
            // A null package gives false.
            if (pkg != null) {
                Iterator<PackageParser.Service> iterator = pkg.services.iterator();
                isAddon = false;
                while (iterator.hasNext()) {
                    PackageParser.Service service = iterator.next();
                    if (service != null && service.intents != null) {
                        // A service named by either listed class counts as an addon at once, but
                        // only when it declares intent filters.
                        if (!"com.uc.addon.sdk.remote.AddonService".equals(service.className)
                                && !"com.alipay.android.app.AlixService".equals(service.className)) {
                            for (PackageParser.ServiceIntentInfo info : service.intents) {
                                if (info != null) {
                                    // Otherwise any intent filter carrying either listed action
                                    // makes the package an addon.
                                    if (!info.hasAction("com.uc.browser.action.Addon")
                                            && !info.hasAction("android.webkit.PLUGIN")) {
                                        isAddon = false;
                                    } else {
                                        isAddon = true;
                                    }
                                    if (!isAddon) {
                                        continue;
                                    }
                                    return isAddon;
                                }
                            }
                            continue;
                        }
                        return true;
                    }
                }
                // No service qualified, so isAddon is false here.
                return isAddon;
            }
            isAddon = false;
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return isAddon;
    }

    /**
     * Packs one finish tip into a Bundle. On success the action label follows the file type
     * detected from fileName, while the type argument is only stored under bundle_key_type.
     */
    private static void showFinishTips(boolean success, byte type, int taskId, String fileName, String filePath,
            String txtPrompt) {
        ThemeManager.getInstance().getCurrentTheme();
        Bundle bundle = new Bundle();
        String actionText;
        String tipsText;
        if (success) {
            ThemeManager.getInstance().getCurrentTheme();
            // Types 0, 4, 5 and any unknown type use string 488; type 1 uses 486; types 2 and 3
            // use 487; types 6 and 8 use 489; type 7 uses 490.
            switch (FileTypeDetector.getFileType(fileName)) {
                case 0:
                    actionText = ResTools.getUCString(488);
                    break;
                case 1:
                    actionText = ResTools.getUCString(486);
                    break;
                case 2:
                    actionText = ResTools.getUCString(487);
                    break;
                case 3:
                    actionText = ResTools.getUCString(487);
                    break;
                case 4:
                    actionText = ResTools.getUCString(488);
                    break;
                case 5:
                    actionText = ResTools.getUCString(488);
                    break;
                case 6:
                    actionText = ResTools.getUCString(489);
                    break;
                case 7:
                    actionText = ResTools.getUCString(490);
                    break;
                case 8:
                    actionText = ResTools.getUCString(489);
                    break;
                default:
                    actionText = ResTools.getUCString(488);
                    break;
            }
            // Files with the "ucl" extension use a different tip text. txtPrompt fills the format
            // argument in both texts.
            tipsText = StringUtils.format("ucl".equals(FileUtil.getExtension(fileName)) ? ResTools.getUCString(1684)
                    : ResTools.getUCString(491), new String[]{txtPrompt});
            bundle.putBoolean("bundle_key_is_success", true);
        } else {
            // A failed download uses fixed action and tip strings, and txtPrompt is not used.
            actionText = ResTools.getUCString(485);
            tipsText = ResTools.getUCString(537);
            bundle.putBoolean("bundle_key_is_success", false);
        }
        // Every tip carries the same six fields whatever the outcome.
        bundle.putByte("bundle_key_type", type);
        bundle.putString("bundle_key_filename_text", fileName);
        bundle.putString("bundle_key_tips_text", tipsText);
        bundle.putString("bundle_key_action_text", actionText);
        bundle.putString("bundle_key_file_path", filePath);
        bundle.putInt("bundle_key_task_id", taskId);
        Message message = new Message();
        message.what = 1419;
        message.obj = bundle;
        MessageDispatcher.sendMessageDelayed(message, 0L);
        // The same bundle is posted as both 1419 and 1420.
        Message message1 = new Message();
        message1.what = 1420;
        message1.obj = bundle;
        MessageDispatcher.sendMessageDelayed(message1, 0L);
    }

    /**
     * Has no body.
     */
    public static void prepare() {}

    @Override
    public final void notify(NotifyEvent event) {
        // Handles the five subscribed notifications; any other id does nothing.
        if (event.id == NotificationCenter.NOTIFY_RELEASE_APP_ICONS) {
            if (isAppManagerReady()) {
                DownloadWindowView appPanel = panel;
                // Only rows of the app group are walked, and only when the panel is ready.
                int count = appPanel.appManagerGroup.children.size();
                for (int i = 0; i < count; i++) {
                    BaseView view = appPanel.appManagerGroup.getChild(i);
                    if (view instanceof AppListItemView) {
                        AppListItemView item = (AppListItemView) view;
                        // Icons are released by setting them to null on rows that have app info.
                        if (item != null && item.appInfo != null) {
                            item.appInfo.setAppIcon(null);
                        }
                    }
                }
            }
        } else if (event.id == NotificationCenter.NOTIFY_THEME_CHANGED) {
            if (isAppManagerReady()) {
                // A theme change redraws the whole panel.
                panel.refresh();
            }
        } else if (event.id == NotificationCenter.NOTIFY_FOREGROUND_CHANGED) {
            // The network change runnable runs 1.5 seconds after the foreground change, on the
            // named handler.
            boolean state = (Boolean) event.data;
            // The runnable receives the new foreground state.
            delayHandler.postDelayed(new WifiOnlyTaskCheck(this, state), 1500L);
        } else if (NotificationCenter.NOTIFY_ADDON_DOWNLOAD_EVENT == event.id) {
            // The addon bar is refreshed only when the panel exists.
            if (panel != null) {
                panel.resetAddonBar();
            }
        } else if (NotificationCenter.NOTIFY_ADDON_CHANGED == event.id && panel != null) {
            // 插件管理变化后广播过来，可能涉及下载栏下载按钮更新
            DownloadWindowView pf = panel;
            if (pf.addonBar != null) {
                DownloadAddonBar bar = pf.addonBar;
                if (bar.gridLayout != null) {
                    // The add-on's bar item is found by its view tag; only its update tip is
                    // hidden.
                    AddonItemView item = (AddonItemView) bar.gridLayout.findViewWithTag("com.xunlei.downloadprovider.com.xunlei.downloadprovider.ucaddon.UcAddonDonwloadBar.addon.action.DOWNLOAD_BAR_EVENT");
                    if (item != null) {
                        item.hideUpdateTip();
                    }
                }
            }
        }
    }

    @Override
    public final void onTaskEvent(int event, Object obj) {
        // A non-null obj must be a task to do anything. A null obj handles the service-wide events
        // 15, 16 and 17 below.
        if (obj != null) {
            if (obj instanceof DownloadTaskData) {
                DownloadTaskData task = (DownloadTaskData) obj;
                // List rows refresh only while the panel is ready and visible. The event switch
                // below runs regardless.
                if (isAppManagerReady() && panel.getVisibility() == View.VISIBLE) {
                    switch (event) {
                        case 1:
                            // Events 1, 2, 3 and 12 refresh the row with argument 1; event 4 uses
                            // argument 0. Only list-group tasks are refreshed.
                            if (task != null && TaskGroups.isListGroup(task.getInt("download_group"))) {
                                getTaskListView().updateSelection(1, task.getInt("download_taskid"));
                            }
                            break;
                        case 2:
                        case 3:
                        case 12:
                            if (TaskGroups.isListGroup(task.getInt("download_group")) && task != null) {
                                getTaskListView().updateSelection(1, task.getInt("download_taskid"));
                            }
                            break;
                        case 4:
                            if (TaskGroups.isListGroup(task.getInt("download_group")) && task != null) {
                                getTaskListView().updateSelection(0, task.getInt("download_taskid"));
                            }
                            break;
                        default:
                            break;
                    }
                }
                switch (event) {
                    case 3:
                        // Event 3 on an upgrade task decides whether a follow-up download is
                        // created. skipUpgrade 0 means it is.
                        if (task.isUpgradeTask()) {
                            IncrementUpgradeHandler handler = appUpdater;
                            // Asserts the calling thread before the handler's state is read.
                            SystemUtil.checkThread();
                            int skipUpgrade;
                            if (!handler.started) {
                                String productName = task.getString("download_product_name");
                                String safeUrl = task.getExtra("safe_download_url");
                                boolean silentMode = "1".equals(task.getExtra("download_mode"));
                                // The follow-up needs a safe URL and a recognised upgrade product.
                                if (safeUrl != null && IncrementUpgradeHandler.isUpgradeProduct(productName)) {
                                    String fullSize = task.getExtra("full_size");
                                    String incrementSize = task.getExtra("increment_size");
                                    // A total size of 0 or less means the size is not known yet,
                                    // so no stat is counted and no follow-up is created.
                                    long totalSize = task.getTotalSize();
                                    // Upgrade stats are reported once per handler: started
                                    // is set on the first report and cleared only after a
                                    // follow-up task is created.
                                    if (totalSize > 0L) {
                                        handler.started = true;
                                        skipUpgrade = 0;
                                        String sizeText = String.valueOf(totalSize);
                                        // A download whose size matches either declared size, or
                                        // has no declared sizes at all, is not followed by a
                                        // second download. A size that differs from both goes on
                                        // to create the follow-up task from safe_download_url.
                                        if (sizeText.equals(fullSize) || sizeText.equals(incrementSize)) {
                                            skipUpgrade = 1;
                                        }
                                        if (StringUtils.isEmpty(fullSize) && StringUtils.isEmpty(incrementSize)) {
                                            skipUpgrade = 1;
                                        }
                                        // Stat key choice: skipped with silent gives 04, skipped
                                        // without silent gives 02, not skipped with silent gives
                                        // 05, and not skipped without silent gives 03.
                                        if (skipUpgrade != 0) {
                                            if (silentMode) {
                                                StatsModel.addCustomStats("upgrade_dl_04");
                                            } else {
                                                StatsModel.addCustomStats("upgrade_dl_02");
                                            }
                                        } else if (silentMode) {
                                            StatsModel.addCustomStats("upgrade_dl_05");
                                        } else {
                                            StatsModel.addCustomStats("upgrade_dl_03");
                                        }
                                    } else {
                                        skipUpgrade = 1;
                                    }
                                } else {
                                    skipUpgrade = 1;
                                }
                            } else {
                                skipUpgrade = 1;
                            }
                            if (skipUpgrade == 0) {
                                IncrementUpgradeHandler handler2 = appUpdater;
                                // The current upgrade task is deleted before the follow-up task is
                                // created.
                                IncrementUpgradeHandler.deleteUnsafeTask(task);
                                String productName = task.getString("download_product_name");
                                String fullUrl = task.getExtra("full_url");
                                String safeUrl = task.getExtra("safe_download_url");
                                // In silent mode (download_mode "1") only a toast is shown and no
                                // follow-up task is created.
                                if ("1".equals(task.getExtra("download_mode"))) {
                                    ToastManager toastManager = ToastManager.getInstance();
                                    ThemeManager.getInstance().getCurrentTheme();
                                    toastManager.show((byte) 0, ResTools.getUCString(1037), 1);
                                } else if (safeUrl != null) {
                                    String downloadPath = StoragePathHelper.getDefaultDownloadPath();
                                    // Both branches create the same task from safe_download_url,
                                    // named after full_url's file name. They differ only in which
                                    // install runnable is posted after 2 seconds.
                                    if ("increment_package".equalsIgnoreCase(productName)) {
                                        DownloadTaskData upgradeTask = DownloadTaskData.create(safeUrl, downloadPath,
                                                URLUtil.getFileNameFromUrl(fullUrl), 1, 0);
                                        if (upgradeTask != null) {
                                            handler2.started = false;
                                            IncrementUpgradeHandler.copyTaskParams(upgradeTask, task);
                                            handler2.handler.postDelayed(
                                                    new CleanupUnsafeTaskRunnable(handler2, task, upgradeTask), 2000L);
                                            break;
                                        }
                                        // sendTaskEvent(10, ...) records that the follow-up
                                        // task could not be created.
                                        IncrementUpgradeHandler.sendTaskEvent(10, task);
                                        break;
                                    }
                                    DownloadTaskData upgradeTask = DownloadTaskData.create(safeUrl, downloadPath,
                                            URLUtil.getFileNameFromUrl(fullUrl), 1, 0);
                                    if (upgradeTask != null) {
                                        handler2.started = false;
                                        IncrementUpgradeHandler.copyTaskParams(upgradeTask, task);
                                        handler2.handler.postDelayed(
                                                new CleanupUnsafeTaskRunnable(handler2, task, upgradeTask), 2000L);
                                        break;
                                    }
                                }
                                // Reached in the non-increment branch when the safe URL is missing
                                // or the follow-up task could not be created.
                                IncrementUpgradeHandler.sendTaskEvent(10, task);
                            }
                        }
                        break;
                    case 4:
                        if (task != null) {
                            String path = task.getString("download_taskpath") + task.getString("download_taskname");
                            // 1474 is posted only when the task's file path is non-empty and no
                            // file exists there.
                            if (StringUtils.isNotEmpty(path) && !FileUtil.isFileExists(path)) {
                                sendMessage(1474, 0, 0, path);
                            }
                        }
                        break;
                    case 9:
                        if (task != null) {
                            // Event 9 is completion. An upgrade task first goes to
                            // mergeUpgradeTask.
                            IncrementUpgradeHandler handler = appUpdater;
                            SystemUtil.checkThread();
                            // A non-upgrade task, or an upgrade task that mergeUpgradeTask rejects,
                            // is opened like a normal download. It then posts
                            // NOTIFY_DOWNLOAD_COMPLETED with the task.
                            if ((task != null && task.isUpgradeTask()) ? !handler.mergeUpgradeTask(task) : true) {
                                openFile(task);
                                MediaReportState reportState = MediaReportState.getInstance();
                                String url = task.getString("download_taskuri");
                                // Counts lisk5 when the finished URL is the one the media report
                                // recorded and the task is in group 0.
                                if (reportState.downloadUrl != null && reportState.downloadUrl.equals(url)
                                        && task.getInt("download_group") == 0) {
                                    StatsModel.addCustomStats("lisk5");
                                }
                                NotifyEvent completed = NotificationCenter
                                        .obtain(NotificationCenter.NOTIFY_DOWNLOAD_COMPLETED);
                                completed.data = task;
                                NotificationCenter.getInstance().post(completed);
                            }
                        }
                        break;
                    case 10:
                        if (task != null) {
                            task.getInt("download_type");
                            // The error type is compared against the single retry type kept in
                            // retryErrorType.
                            String errorType = task.getString("download_errortype");
                            // Only the "de610" error type gets the retry dialog. Every other
                            // failure shows the failure tip instead.
                            if (errorType != null && retryErrorType.equals(errorType)) {
                                DownloadCreator helper = getDialogHelper();
                                int taskId = task.getInt("download_taskid");
                                ThemeManager.getInstance().getCurrentTheme();
                                GenericDialog dialog = DialogFactory.create(helper.context);
                                dialog.setMessage((CharSequence) ResTools.getUCString(506));
                                ThemeManager.getInstance().getCurrentTheme();
                                String yesText = ResTools.getUCString(448);
                                ThemeManager.getInstance().getCurrentTheme();
                                dialog.setButtonTexts(yesText, ResTools.getUCString(261));
                                dialog.setListener(new RetryFailedTaskListener(helper, taskId));
                                dialog.show();
                            } else {
                                showFinishTips(false, (byte) 0, task.getInt("download_taskid"),
                                        task.getString("download_taskname"),
                                        task.getString("download_taskpath") + task.getString("download_taskname"), "");
                            }
                            // Failure data is collected whichever dialog was shown.
                            collectDownloadData(task);
                        }
                        break;
                    case 11:
                        if (task != null) {
                            // Event 11 broadcasts the task path, which is the folder part without
                            // the name.
                            sendFileBroadcast(task.getString("download_taskpath"));
                        }
                        break;
                    case 13:
                        if (task != null) {
                            // Event 13 opens the file and counts the same stats as a notification
                            // tap.
                            openDownloadedFile(task);
                            statImageVideo(task, "dl_45");
                            statMusic(task, "dl_50");
                            statApk(task, "dl_55");
                        }
                        break;
                    default:
                        break;
                }
                // 视频下载到一定大小后，获取视频时长
                VideoDurationHelper checker = this.videoDurationChecker;
                // Duration is fetched once per task, only while still downloading. The task needs
                // at least 15,360,000 bytes and at least 9% of its total. At 100,000,000 bytes
                // total, the 15,360,000 floor applies; at 300,000,000, the 9% mark of 27,000,000
                // applies.
                if (task != null && task != null && task.getInt("download_state") != 1005
                        && VideoDurationHelper.isVideoTask(task) && task.getCurrentSize() >= 15360000L
                        && !(task.getCurrentSize() < 0.09 * task.getTotalSize())) {
                    String duration = task.getExtra("video_duration");
                    // A missing or empty video_duration counts as -1, meaning unknown. A stored
                    // non-negative value stops the request.
                    if ((duration != null && !duration.equals("") ? Integer.valueOf(duration).intValue() : -1) < 0
                            && !checker.durations.containsKey("" + task.getInt("download_taskid"))) {
                        // The task id is recorded before the request, so later events for the same
                        // task do not ask again.
                        checker.durations.putInt("" + task.getInt("download_taskid"), -1);
                        // While another request is pending, the id is still recorded as -1, so
                        // later events for this task do not ask again either.
                        if (!checker.durationPending) {
                            try {
                                checker.requestDuration(task);
                            } catch (Exception e) {
                                ErrorReporter.report();
                            }
                        }
                    }
                }
                // Asserts the thread before the upgrade reporting below.
                SystemUtil.checkThread();
                if (task.isUpgradeTask()) {
                    SystemUtil.checkThread();
                    if (task != null && IncrementUpgradeHandler.isUpgradeProduct(task.getString("download_product_name"))) {
                        boolean silentMode = "1".equals(task.getExtra("download_mode"));
                        // Completion counts upgrade_dl_06. Silent failures or removals are
                        // forwarded to the handler at this point.
                        if (event == 9) {
                            StatsModel.addCustomStats("upgrade_dl_06");
                        } else if ((event == 10 || event == 4) && silentMode) {
                            IncrementUpgradeHandler.sendTaskEvent(event, task);
                        }
                    }
                    // Every event for an upgrade task is forwarded to the handler, whatever its
                    // product.
                    IncrementUpgradeHandler.sendTaskEvent(event, task);
                }
            }
        } else {
            switch (event) {
                case 15:
                    // Event 15 expects no active tasks; any active task fails the assertion.
                    if (getActiveTaskCount() > 0) {
                        UCAssert.mustOk(false);
                    }
                    break;
                case 16:
                    // The event 16 toast appears only on WiFi.
                    if (NetworkUtil.isWifiNetwork()) {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getCurrentTheme();
                        toastManager.show((byte) 0, ResTools.getUCString(1538), 0);
                    }
                    break;
                case 17:
                    {
                        // Event 17 always shows toast 1531.
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getCurrentTheme();
                        toastManager.show((byte) 0, ResTools.getUCString(1531), 0);
                        break;
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onTaskProgress(int event, int requestId, DownloadTaskData task) {
        // Events 5 and 14 ask for confirmation in a dialog. Event 8 reports that the service
        // created the task for requestId, and it settles everything kept for that request.
        switch (event) {
            case 5:
                if (task != null) {
                    ThemeManager.getInstance().getCurrentTheme();
                    String tip = StringUtils.format(ResTools.getUCString(458),
                            new String[]{task.getString("download_taskname")});
                    DownloadCreator helper = getDialogHelper();
                    ThemeManager.getInstance().getCurrentTheme();
                    ResTools.getUCString(272);
                    if (task != null) {
                        // The URL is passed to onDownloadUrl before the redownload confirmation is
                        // shown.
                        if (helper.taskManager != null) {
                            String url = task.getString("download_taskuri");
                            UCAssert.mustOk(url != null);
                            // onDownloadUrl here only asserts that the URL is not null.
                            helper.taskManager.onDownloadUrl(url);
                        }
                        GenericDialog dialog = DialogFactory.create(helper.context, tip);
                        dialog.addYesNoButtons();
                        // The listener gets the request id, the task and the dialog, so the choice
                        // can be answered for that request.
                        dialog.setListener(new TaskCancelDialogListener(helper, requestId, task, dialog));
                        dialog.show();
                    }
                }
                break;
            case 8:
                if (task != null) {
                    // The space state is computed before the group split and is used only where no
                    // network confirmation is needed.
                    int spaceState = DownloadServiceManager.checkDiskSpace(task.getString("download_taskpath"),
                            task.getTotalSize(), false);
                    // The pending request is matched by request id and removed here, so it is
                    // notified of the created task once.
                    DownloadRequestInfo request = (DownloadRequestInfo) getDialogHelper().taskByRequestId
                            .remove(Integer.valueOf(requestId));
                    if (request != null) {
                        request.notifyChange(task);
                    }
                    // A task created for a Xunlei action goes to the add-on (1705) or is played (1708).
                    XunleiAction xunleiAction = (XunleiAction) xunleiActions.remove(Integer.valueOf(requestId));
                    if (xunleiAction == XunleiAction.DOWNLOAD_WITH_XUNLEI) {
                        sendMessage(1705, 0, 0, task);
                    } else if (xunleiAction == XunleiAction.PLAY_WITH_XUNLEI) {
                        com.uc.browser.myvideo.data2.DownloadManager.getCloudManager().task = task;
                        sendMessage(1708);
                    }
                    boolean normalGroup;
                    // Only group 0 gets the network confirmation, the toast logic and the 1212
                    // message; other groups only get the space toast and the h5video_d stat.
                    switch (task.getInt("download_group")) {
                        case 0:
                            normalGroup = true;
                            break;
                        default:
                            normalGroup = false;
                            break;
                    }
                    if (normalGroup) {
                        String tip;
                        if (task.needNetworkConfirm) {
                            // The runnable that shows the download tip, run directly or wrapped in
                            // a confirmation.
                            Runnable runnable = new ShowDownloadTipRunnable(this);
                            // With TaskWifiOnly on, the WiFi-only runnable runs without asking.
                            if (SettingModel.getBooleanValueByKey("TaskWifiOnly")) {
                                runnable.run();
                                tip = null;
                            } else {
                                int taskId = task.getInt("download_taskid");
                                // The confirm runnable wraps the tip runnable with the task id, so
                                // the created task can be cancelled if the user declines.
                                ModeRunnable confirm = new CancelCreateRunnable(this, runnable, taskId);
                                DownloadCreator helper = getDialogHelper();
                                long totalSize = task.getTotalSize();
                                boolean dialogShown;
                                // The mobile-data dialog appears only on a mobile network when the
                                // "not show" flag is unset. Otherwise the confirm runnable runs
                                // directly.
                                if (!NetworkUtil.isMobileNetwork()) {
                                    confirm.run();
                                    dialogShown = false;
                                } else if (SettingFlags.getBoolean("flag_download_create_2g3g_dialog_not_show", false)) {
                                    confirm.run();
                                    dialogShown = false;
                                } else {
                                    // 移动网络下载确认对话框
                                    ThemeManager.getInstance().getCurrentTheme();
                                    GenericDialog dialog = DialogFactory.create(helper.context);
                                    // A fresh view id, so the checkbox can be found again by the
                                    // listener.
                                    int checkBoxId = ViewHelper2.nextId();
                                    dialog.setTitle(ResTools.getUCString(272));
                                    String unknownSize = ResTools.getUCString(1180);
                                    // An unknown size (0 or less) shows a placeholder text instead
                                    // of a formatted size.
                                    String sizeText = totalSize > 0L ? FileUtil.formatSize(totalSize) : unknownSize;
                                    dialog.setMessage((CharSequence) StringUtils.format(ResTools.getUCString(1530),
                                            new String[]{sizeText}));
                                    dialog.window.highlightViewId = DialogStyle.CONFIRM_STYLE;
                                    dialog.addCheckBox(ResTools.getUCString(386), checkBoxId);
                                    dialog.setButtonTexts(ResTools.getUCString(269), ResTools.getUCString(261));
                                    // The listener gets the confirm runnable, the checkbox id and
                                    // the flag key that suppresses this dialog.
                                    dialog.setListener(new CheckBoxConfirmListener(helper, confirm, checkBoxId,
                                            "flag_download_create_2g3g_dialog_not_show"));
                                    dialog.show();
                                    dialogShown = true;
                                }
                                // knnowf_01 is counted only when the mobile dialog was actually
                                // shown.
                                if (dialogShown) {
                                    StatsModel.addCustomStats("knnowf_01");
                                }
                                tip = null;
                            }
                        } else {
                            // Space states 0 and 3 give no tip; any other state shows the
                            // low-space toast.
                            switch (spaceState) {
                                case 0:
                                case 3:
                                    tip = null;
                                    break;
                                default:
                                    {
                                        ThemeManager.getInstance().getCurrentTheme();
                                        tip = ResTools.getUCString(503);
                                        break;
                                    }
                            }
                        }
                        if (tip != null) {
                            ToastManager.getInstance().show((byte) 0, tip, 0);
                        }
                        String url = task.getString("download_taskuri");
                        UCAssert.mustOk(url != null);
                        // The point is null when startTask recorded no click point for this URL.
                        Point point = url == null ? null : (Point) getTaskPoints().get(url);
                        Message message = new Message();
                        message.what = 1212;
                        // arg1 carries the download type and obj the click point for the window
                        // refresh.
                        message.arg1 = task.getInt("download_type");
                        message.obj = point;
                        MessageDispatcher.sendMessageDelayed(message, 0L);
                        UCAssert.mustOk(url != null);
                        if (url != null) {
                            // The click point is dropped once sent, so the map does not grow with
                            // finished creations.
                            getTaskPoints().remove(url);
                        }
                    } else {
                        String tip = null;
                        switch (spaceState) {
                            case 0:
                            case 3:
                                break;
                            default:
                                {
                                    ThemeManager.getInstance().getCurrentTheme();
                                    tip = ResTools.getUCString(503);
                                    break;
                                }
                        }
                        if (tip != null) {
                            ToastManager.getInstance().show((byte) 0, tip, 0);
                        }
                        // Every non-normal-group creation counts h5video_d.
                        StatsModel.addCustomStats("h5video_d");
                    }
                    // 新建任务累计10次后，若未开启通知栏提示则引导开启
                    if (tipCounter == -1) {
                        // -1 means not loaded yet; the stored count is read once. A stored value
                        // that is not a number would throw here.
                        tipCounter = Integer.valueOf(SettingFlags.getStringValue("3F88AF0E989E4A36844DE51BF9B54AD9", "0"));
                    }
                    // Counting stops at 10. The prompt is sent once, when the count reaches 10 and
                    // download notifications are off.
                    if (tipCounter < 10) {
                        // Saved after every increment, so the count survives restarts. For
                        // example, a stored "9" becomes 10 and triggers 1200 once.
                        tipCounter++;
                        SettingFlags.setStringValue("3F88AF0E989E4A36844DE51BF9B54AD9", String.valueOf(tipCounter));
                        if (tipCounter >= 10 && !SettingModel.getBooleanValueByKey("DownloadNotificationBln")) {
                            Message message = new Message();
                            message.what = 1200;
                            MessageDispatcher.sendMessageDelayed(message, 0L);
                        }
                    }
                }
                break;
            case 14:
                {
                    // Event 14 uses the same tip as event 5 but a different listener and no URL
                    // callback.
                    ThemeManager.getInstance().getCurrentTheme();
                    String tip = StringUtils.format(ResTools.getUCString(458),
                            new String[]{task.getString("download_taskname")});
                    DownloadCreator helper = getDialogHelper();
                    if (task != null) {
                        GenericDialog dialog = DialogFactory.create(helper.context, tip);
                        dialog.addYesNoButtons();
                        // The listener gets the helper, the task and the dialog.
                        dialog.setListener(new ConfirmDialogListener(helper, task, dialog));
                        dialog.show();
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The same 1212 message as event 8 posts, here with arg1 0 and no point.
     */
    public static void refreshDownloadWindow() {
        Message message = new Message();
        message.what = 1212;
        MessageDispatcher.sendMessageDelayed(message, 0L);
    }

    /**
     * The positive button uses string 1529 and the text 1526. knnowf_10 counts only when a banner
     * was actually built.
     */
    public static BannerItem buildWifiOnlyBanner(BannerBuilder builder) {
        builder.type = 0;
        ThemeManager.getInstance().getCurrentTheme();
        builder.positiveText = ResTools.getUCString(1529);
        builder.negativeText = ResTools.getUCString(261);
        builder.text = ResTools.getUCString(1526);
        builder.listener = new WifiOnlyDialogListener();
        BannerItem banner = builder.build();
        if (banner != null) {
            StatsModel.addCustomStats("knnowf_10");
        }
        return banner;
    }

    /**
     * Unlike the WiFi banner, dlntf_1 is counted before build, whether or not a banner results.
     */
    public static BannerItem buildNotificationBanner(BannerBuilder builder) {
        builder.type = 0;
        ThemeManager.getInstance().getCurrentTheme();
        builder.positiveText = ResTools.getUCString(269);
        builder.negativeText = ResTools.getUCString(261);
        builder.text = ResTools.getUCString(2464);
        builder.listener = new NotificationEnableListener();
        StatsModel.addCustomStats("dlntf_1");
        return builder.build();
    }

    @Override
    public final boolean openTask(DownloadTaskData task) {
        boolean result;
        if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.isDurationExpired(task)) {
            if (task == null) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show((byte) 0, ResTools.getUCString(436), 0);
            } else {
                MessageDispatcher.sendMessage(1409, 0, 0, task);
            }
            StatsModel.addCustomStats("dvp01");
            result = true;
        } else {
            // Everything else follows performTaskAction: false only for a null task.
            result = performTaskAction(task);
        }
        return result;
    }

    @Override
    public final void handleTask(DownloadTaskData task) {
        // The same tap action, with the result dropped.
        performTaskAction(task);
    }

    @Override
    public final void onProxyTipClicked() {
        // Counts dlpxy_1 and shows the proxy tip.
        StatsModel.addCustomStats("dlpxy_1");
        getDialogHelper().showProxyTip();
    }

    @Override
    public final boolean showContextMenu(DownloadTaskData task, int[] ids, String[] titles) {
        // Builds the menu from the parallel id and title arrays and tags it with the task. Any
        // exception is reported and returns false.
        boolean result = false;
        try {
            ContextMenuAdapter menu = getContextMenuManager().adapter;
            menu.clear();
            // ids and titles are parallel arrays. A shorter titles array throws, is reported, and
            // returns false.
            for (int i = 0; i < ids.length; i++) {
                menu.addItem(titles[i], ids[i]);
            }
            // The task becomes the menu tag, and onContextMenuItemClick receives it as obj.
            menu.setTag(task);
            getContextMenuManager().show(this);
            result = true;
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object obj) {
        try {
            // App rows try ids 20024 to 20026 first. isProcessed false sends the item to the
            // task-menu switch below.
            boolean isProcessed = false;
            AppUpgradeController appManager = this.appManager;
            // App rows handle 20024 to 20026. Every other item treats obj as a DownloadTaskData,
            // and a wrong type is caught and reported.
            if (item != null && obj != null && obj instanceof AppListItemView) {
                AppListItemView appView = (AppListItemView) obj;
                switch (item.getItemId()) {
                    case 20024:
                        {
                            // Display state 2 and button text 475 mark the row as restarting
                            // before its progress is zeroed.
                            appView.setDisplayState(2);
                            ThemeManager.getInstance().getCurrentTheme();
                            appView.setButtonState(2, ResTools.getUCString(475));
                            ProgressBarView progressbar = (ProgressBarView) appView.findViewById(R.id.progressbar);
                            if (progressbar != null) {
                                progressbar.setProgress(0.0F);
                            }
                            EllipsisTextView receivedSize = (EllipsisTextView) appView.findViewById(R.id.receivedSize);
                            if (receivedSize != null) {
                                // Sizes show in whole KB: a total of 2,048,000 bytes gives
                                // "0k/2000k".
                                receivedSize.setDisplayText(
                                        "0k/" + DownloadStateHelper.getTotalSize(appView) / 1024L + "k");
                            }
                            appView.setDownloadSpeed("0k/s");
                            appView.callInvalidate();
                            if (appView.dataHelper != null) {
                                // The restart happens only for rows with a data helper; the UI
                                // reset above runs either way.
                                DownloadTaskManager.restartTask(appView.appInfo.getDownloadTaskID());
                            }
                            isProcessed = true;
                            break;
                        }
                    case 20025:
                        {
                            appView.category.equals("updateable");
                            showTaskDetail(appView.appInfo.getDownloadTaskID());
                            isProcessed = true;
                            break;
                        }
                    case 20026:
                        {
                            appView.category.equals("updateable");
                            // The dialog names the task through String.format with string 302. The
                            // checkbox starts from the delete-file-with-task setting.
                            DownloadTaskData task = DownloadTaskManager.getTask(appView.appInfo.getDownloadTaskID());
                            ThemeManager.getInstance().getCurrentTheme();
                            String msg = String.format(ResTools.getUCString(302), task.getString("download_taskname"));
                            GenericDialog dialog = DialogFactory.create(appManager.context, msg);
                            int checkBoxId = ViewHelper2.nextId();
                            ThemeManager.getInstance().getCurrentTheme();
                            dialog.addCheckBox(ResTools.getUCString(456), checkBoxId);
                            boolean deleteWithTask = SettingModel.getBooleanValueByKey("IsDeleteFileWithDownLoadTask");
                            ((CheckBox) dialog.window.findViewById(checkBoxId)).setChecked(deleteWithTask);
                            ThemeManager.getInstance().getCurrentTheme();
                            String yesText = ResTools.getUCString(267);
                            ThemeManager.getInstance().getCurrentTheme();
                            dialog.setButtonTexts(yesText, ResTools.getUCString(261));
                            dialog.window.highlightViewId = DialogStyle.DELETE_STYLE;
                            dialog.show();
                            // The listener is set after show and receives the app manager,
                            // checkbox id and row.
                            dialog.setListener(new DeleteFileCheckListener(appManager, checkBoxId, appView));
                            isProcessed = true;
                            break;
                        }
                    default:
                        isProcessed = false;
                        break;
                }
            }
            if (!isProcessed) {
                ThemeManager.getInstance().getCurrentTheme();
                DownloadTaskData task = (DownloadTaskData) obj;
                int taskId = task.getInt("download_taskid");
                Message message = Message.obtain();
                // obj is used as the task from here on, with taskId read from it.
                switch (item.getItemId()) {
                    case 20027:
                        StatsModel.addCustomStats("dl_10");
                        // The rename dialog gets title 459 and the current name.
                        getDialogHelper().showRenameDialog(ResTools.getUCString(459),
                                DownloadTaskManager.getTask(taskId).getString("download_taskname"), taskId);
                        break;
                    case 20028:
                        // 20028 resumes after the storage and space checks; an unwritable path
                        // defers the resume to the runnable.
                        if (!isStorageWritable(task.getString("download_taskpath"))) {
                            getDialogHelper().showUnavailableStorageDialog(new TaskResumeRunnable(this, task));
                            break;
                        }
                        resumeTaskIfSpace(task);
                        break;
                    case 20029:
                        {
                            message.what = 1428;
                            // arg1 2 opens the chooser in move mode with the current path and
                            // name, where openFileChooser uses 1.
                            message.arg1 = 2;
                            Bundle bundle = new Bundle();
                            bundle.putString("bundle_filechoose_file_path",
                                    DownloadTaskManager.getTask(taskId).getString("download_taskpath"));
                            bundle.putString("bundle_filechoose_file_name",
                                    DownloadTaskManager.getTask(taskId).getString("download_taskname"));
                            message.obj = bundle;
                            // The chooser's return comes back as 1167 or 1168 elsewhere; here only
                            // the current path and name are sent.
                            MessageDispatcher.sendMessageDelayed(message, 0L);
                            StatsModel.addCustomStats("dl_12");
                            break;
                        }
                    case 20030:
                        if (!TextUtils.isEmpty(task.getString("download_taskpath"))) {
                            if (!isStorageWritable(task.getString("download_taskpath"))) {
                                getDialogHelper().showUnavailableStorageDialog(new TaskStartRunnable(this, task));
                                break;
                            }
                            // 20030 restarts only after the storage check and confirmRestartTask's
                            // space check and dialog.
                            confirmRestartTask(task);
                        }
                        break;
                    case 20031:
                        showTaskDetail(taskId);
                        break;
                    case 20032:
                        // 20032 shows the delete confirmation for this task in its current state.
                        showTaskTip((byte) 103, 0, taskId, task.getInt("download_state"));
                        break;
                    case 20033:
                        {
                            // The task is looked up again by id, and the scan is skipped if it is
                            // gone.
                            DownloadTaskData task2 = DownloadTaskManager.getTask(taskId);
                            if (task2 != null) {
                                String path = task2.getString("download_taskpath") + task2.getString("download_taskname");
                                // A scan from the menu uses type 2, which is posted as 1209, while
                                // the scan after completion uses type 1.
                                startFileScan(task2.getInt("download_taskid"), path, task2.getString("download_taskuri"), 2);
                            }
                            StatsModel.addCustomStats("dl_13");
                            break;
                        }
                    case 20034:
                        {
                            DownloadTaskData task2 = DownloadTaskManager.getTask(taskId);
                            if (task2 != null) {
                                String name = task2.getString("download_taskname");
                                String url = task2.getString("download_taskuri");
                                Bundle bundle = new Bundle();
                                // 20034 sends the URL and file name as 1210.
                                bundle.putString("bundle_download_safe_url", url);
                                bundle.putString("bundle_download_safe_file_name", name);
                                Message message1 = new Message();
                                message1.what = 1210;
                                message1.obj = bundle;
                                MessageDispatcher.sendMessageDelayed(message1, 0L);
                            }
                            break;
                        }
                    case 20088:
                        {
                            // 20088 builds a report URL from the task and posts it as 1830.
                            String shareText = DownloadErrorMessages.buildReportUrl(DownloadTaskManager.getTask(taskId));
                            Message message1 = new Message();
                            message1.what = 1830;
                            message1.obj = shareText;
                            MessageDispatcher.sendMessageDelayed(message1, 0L);
                            StatsModel.addCustomStats("wsy_3");
                            break;
                        }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    /**
     * Re-enables the task only when hasEnoughSpace passes.
     */
    static void resumeTaskIfSpace(DownloadTaskData task) {
        ThemeManager.getInstance().getCurrentTheme();
        // Low space shows a toast and leaves the task as it is.
        if (!hasEnoughSpace(task)) {
            ToastManager.getInstance().show((byte) 0, ResTools.getUCString(1982), 0);
        } else {
            DownloadTaskManager.setTaskEnabled(task.getInt("download_taskid"), true);
        }
    }

    /**
     * The space check comes first; only then does the confirmation dialog appear.
     */
    void confirmRestartTask(DownloadTaskData task) {
        ThemeManager.getInstance().getCurrentTheme();
        if (!hasEnoughSpace(task)) {
            ToastManager.getInstance().show((byte) 0, ResTools.getUCString(1982), 0);
        } else {
            DownloadCreator helper = getDialogHelper();
            ResTools.getUCString(272);
            String tip = ResTools.getUCString(457);
            int taskId = task.getInt("download_taskid");
            GenericDialog dialog = DialogFactory.create(helper.context, tip);
            dialog.addYesNoButtons();
            dialog.window.highlightViewId = DialogStyle.CONFIRM_STYLE;
            // The listener gets the helper, task id and dialog; the restart itself happens in that
            // listener.
            dialog.setListener(new TaskDeleteDialogListener(helper, taskId, dialog));
            dialog.show();
            // Stat key: dl_11 for restarting a completed task, dl_7 for any other state.
            switch (task.getInt("download_state")) {
                case 1005:
                    StatsModel.addCustomStats("dl_11");
                    break;
                default:
                    StatsModel.addCustomStats("dl_7");
                    break;
            }
        }
    }

    /**
     * Package-level entry that resumes with the space check.
     */
    final void resumeTask(DownloadTaskData task) {
        resumeWithCheck(task);
    }

    /**
     * Package-level entry for the restart confirmation.
     */
    final void restartTask(DownloadTaskData task) {
        confirmRestartTask(task);
    }

    /**
     * Package-level entry for retry with the space check.
     */
    final void refreshTask(DownloadTaskData task) {
        retryTask(task);
    }

    void resumeWithCheck(DownloadTaskData task) {
        if (!hasEnoughSpace(task)) {
            ThemeManager.getInstance().getCurrentTheme();
            ToastManager.getInstance().show((byte) 0, ResTools.getUCString(1982), 0);
        } else {
            int taskId = task.getInt("download_taskid");
            // The resume runnable runs at once on the calling thread.
            new ResumeTaskRunnable(this, taskId).run();
        }
    }

    /**
     * dl_re is counted only when re-enabling succeeds.
     */
    static void retryTask(DownloadTaskData task) {
        if (!hasEnoughSpace(task)) {
            ThemeManager.getInstance().getCurrentTheme();
            ToastManager.getInstance().show((byte) 0, ResTools.getUCString(1982), 0);
        } else if (DownloadTaskManager.setTaskEnabled(task.getInt("download_taskid"), true)) {
            StatsModel.addCustomStats("dl_re");
        }
    }

    @Override
    public final void openSavePathSetting() {
        // 1752 carries the string "SavePath" as the setting to open.
        Message message = Message.obtain();
        message.what = 1752;
        message.obj = "SavePath";
        MessageDispatcher.sendMessageDelayed(message, 0L);
    }

    @Override
    public final void showTip(byte type, int count) {
        // Passes task id 0 and state -1, which the retry types 101 and 102 ignore.
        showTaskTip(type, count, 0, -1);
    }

    @Override
    public final void onWindowExitEvent(boolean withAnimation) {
        super.onWindowExitEvent(withAnimation);
    }

    @Override
    public final void openUrlInNewWindow(String url) {
        // Same parameters as openUrl, without its empty-URL toast.
        UrlLoadParams params = new UrlLoadParams();
        params.url = url;
        params.entryType = 22;
        params.openInNewWindow = true;
        Message message = new Message();
        message.what = 1154;
        message.obj = params;
        mDispatcher.dispatchMessage(message);
    }

    /**
     * A null task does nothing.
     */
    private void openDownloadedFile(DownloadTaskData task) {
        if (task != null) {
            String path = task.getString("download_taskpath") + task.getString("download_taskname");
            // Images open as a set. Anything else, or a failed set, goes to the generic open
            // message with the full path.
            if (!tryOpenAsImageSet(task)) {
                MessageDispatcher.sendMessage(1293, 0, 0, path);
            }
        }
    }

    @Override
    public final void onSafeScanResult(String id, short progress) {
        // An id with no scan target left, e.g. one already removed by continueSafeScan, is
        // ignored.
        Object target = getSafeDownloadCache().getScanTarget(id);
        // Progress is forwarded only while the id still has a scan target.
        if (target != null) {
            MessageDispatcher.sendMessage(1258, progress, -1, target);
        }
    }

    @Override
    public final int getActiveTaskCount() {
        // Counts only tasks in the visible groups.
        return DownloadTaskManager.filterActiveByGroup(TaskGroups.getVisibleGroups()).size();
    }

    @Override
    public final int getCompletedTaskCount() {
        // The completed count uses filterAllByGroup, the same call the path list in 1203 uses.
        return DownloadTaskManager.filterAllByGroup(TaskGroups.getVisibleGroups()).size();
    }

    @Override
    public final ArrayList getActiveTasks() {
        return DownloadTaskManager.filterActiveByGroup(TaskGroups.getVisibleGroups());
    }

    @Override
    public final ArrayList getCompletedTasks() {
        return DownloadTaskManager.filterAllByGroup(TaskGroups.getVisibleGroups());
    }

    public static void playVideo(String url, String pageTitle) {
        // Both the URL and the page title are required; otherwise nothing plays.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(pageTitle)) {
            DownloadRequestInfo request = new DownloadRequestInfo(url);
            request.url = url;
            request.pageTitle = pageTitle;
            // The player is initialised with the dispatcher and context before every play.
            MediaPlayerManager.getInstance().init(mDispatcher, mContext);
            MediaPlayerManager.getInstance().play(request);
        }
    }

    /**
     * Deletes by id, with or without the file, after announcing the path as 1785.
     */
    public static void deleteTask(int taskId, boolean deleteFile) {
        DownloadTaskData task = DownloadTaskManager.getTask(taskId);
        // The path is read and posted before deletion, while the task can still be looked up.
        if (task != null) {
            MessageDispatcher.sendMessage(1785, 0, 0,
                    task.getString("download_taskpath") + task.getString("download_taskname"));
        }
        DownloadTaskManager.deleteTask(taskId, deleteFile);
    }

    /**
     * deleteFile is passed through unchanged for each matching task.
     */
    public final void deleteTasksInState(int state, boolean deleteFile) {
        // Picks the active or completed list by state, then deletes only list-group tasks in
        // exactly that state.
        for (Iterator iterator = (DownloadTaskManager.isTaskActive(state)
                ? DownloadTaskManager.filterActiveByGroup(taskManager.selectedIds)
                : DownloadTaskManager.filterAllByGroup(taskManager.selectedIds)).iterator(); iterator.hasNext();) {
            DownloadTaskData task = (DownloadTaskData) iterator.next();
            if (task != null && TaskGroups.isListGroup(task.getInt("download_group"))
                    && task.getInt("download_state") == state) {
                DownloadTaskManager.deleteTask(task.getInt("download_taskid"), deleteFile);
            }
        }
    }

    public static void openDownloadWindow() {
        // 1295 carries no data.
        MessageDispatcher.sendMessage(1295, 0, 0, null);
    }

    /**
     * Asks the download service to sync its task list (service message 1010). Nothing is sent
     * while the client is not connected.
     */
    static void postTaskSync() {
        DownloadServiceManager service = DownloadTaskManager.getService();
        if (service.serviceClient.isConnected()) {
            service.serviceClient.sendMessage(Message.obtain(null, 1010));
        }
    }

    public static void notifyTaskListChanged() {
        // 1413 is posted with zero delay.
        MessageDispatcher.sendEmptyMessage(1413, 0L);
    }

    public static String getCurrentPageUrl() {
        // The dispatcher's synchronous reply to 1312 must be a String.
        return (String) mDispatcher.sendMessageSync(1312);
    }

    /**
     * Resumes every pre-scan request waiting on url. It stops each timer, reports progress 100,
     * fills in name and path, opens the create dialog with the given level and tip, and drops the
     * id. 1326 calls it with level -1 and an empty tip.
     */
    private void continueSafeScan(String url, int safeLevel, String safeTip) {
        DownloadTaskCache cache = getSafeDownloadCache();
        List ids;
        // An empty URL matches nothing.
        if (StringUtils.isEmpty(url)) {
            ids = null;
        } else {
            ids = (List) cache.urlToIds.get(url);
        }
        if (ids != null && !ids.isEmpty()) {
            // The loop runs over a copy, so it is not disturbed if remove() changes the stored id
            // list.
            for (String id : (List<String>) ((ArrayList) ids).clone()) {
                if (!StringUtils.isEmpty(id)) {
                    PreScanTimer timer = (PreScanTimer) getSafeDownloadCache().getTimer(id);
                    if (timer != null) {
                        timer.running = false;
                        Object target = getSafeDownloadCache().getScanTarget(id);
                        if (target != null) {
                            // Each stopped pre-scan reports progress 100 to its target before the
                            // create dialog opens.
                            MessageDispatcher.sendMessage(1258, 100, -1, target);
                        }
                    }
                    DownloadTaskCache cache2 = getSafeDownloadCache();
                    // An empty id gives no request.
                    DownloadRequestInfo request = (DownloadRequestInfo) (StringUtils.isEmpty(id) ? null : cache2.requests.get(id));
                    if (request != null) {
                        request.safeLevel = safeLevel;
                        request.safeTip = safeTip;
                        // A request without a file name takes it from the URL, and one without a
                        // save path takes the default download path.
                        if (StringUtils.isEmpty(request.fileName)) {
                            request.fileName = URLUtil.getFileNameFromUrl(request.url);
                        }
                        if (StringUtils.isEmpty(request.savePath)) {
                            request.savePath = StoragePathHelper.getDefaultDownloadPath();
                        }
                        getDialogHelper().createTask(request);
                    }
                    // The id is removed even when no request was stored for it.
                    getSafeDownloadCache().remove(id);
                }
            }
        }
    }

    /**
     * Sends a download event to the first add-on that answers the action and has the expected
     * package name. A null file name is sent as an empty string.
     */
    public static void sendToXunleiAddon(String fileName, String url, String savePath) {
        Intent intent = new Intent("addon.action.DOWNLOAD_EVENT");
        ArrayList addons = AddonManager.getInstance().queryAddons(intent);
        DownloadEventArg arg = new DownloadEventArg();
        arg.fileName = fileName == null ? "" : fileName;
        arg.url = url;
        arg.savePath = savePath;
        // Add-ons with a null entry or no info are skipped.
        for (AddonEntry target : (ArrayList<AddonEntry>) addons) {
            // The event goes only to the first addon with the matching package name, and
            // NOTIFY_ADDON_DOWNLOAD_EVENT is posted only then.
            if (target != null && "com.xunlei.downloadprovider".equals(target.getInfo() != null ? target.getInfo().name : null)) {
                target.dispatch("event_download", arg, null);
                NotificationCenter.getInstance()
                        .post(NotificationCenter.obtain(NotificationCenter.NOTIFY_ADDON_DOWNLOAD_EVENT));
                break;
            }
        }
    }

    public static boolean isXunleiInstalled() {
        // Installed means the add-on manager can find that package.
        return AddonManager.getInstance().findAddon("com.xunlei.downloadprovider") != null;
    }

    /**
     * Missing add-ons count as not outdated.
     */
    public static boolean isXunleiOutdated() {
        boolean outdated = false;
        AddonWrapper addon = AddonManager.getInstance().findAddon("com.xunlei.downloadprovider");
        if (addon != null) {
            AddonInfo info = addon.getAddonInfo();
            // A version code that does not parse counts as 0, so it reads as outdated; the cutoff
            // is 10290.
            if (info != null && StringUtils.parseInt(info.versionCode, 0) < 10290) {
                outdated = true;
            }
        }
        return outdated;
    }

    /**
     * A completed add-on download installs its file or downloads again; a task in state 1003 shows
     * toast 2546; anything else downloads.
     */
    public final void openXunleiAddon() {
        DownloadTaskData task = null;
        AddonRecommendInfo info = AddonRecommendManager.findXunleiRecommend();
        if (info != null && StringUtils.isNotEmpty(info.url)) {
            Message message = Message.obtain();
            message.what = 1204;
            // The task is looked up through the 1204 sync message with the "ext:uc_dw:" prefix
            // stripped from the recommend URL.
            message.obj = StringUtils.stripPrefix(info.url, "ext:uc_dw:");
            task = (DownloadTaskData) handleMessageSync(message);
        }
        // The task exists only when a recommend URL was found and 1204 matched it.
        if (task != null && task.getInt("download_state") == 1005) {
            String path = task.getString("download_taskpath") + task.getString("download_taskname");
            // A completed task whose file is gone downloads again; one whose file exists installs
            // it.
            if (new File(path).exists()) {
                dismissAddonTip();
                SystemUtil.installApk(path);
            } else {
                downloadXunleiAddon();
            }
        } else if (task != null && task.getInt("download_state") == 1003) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ResTools.getUCString(2546), 0);
        } else {
            downloadXunleiAddon();
        }
    }

    /**
     * Opens the recommend URL with entry type 39 when there is one. The tip is then dismissed, the
     * window refreshed and the stat committed in every case.
     */
    private void downloadXunleiAddon() {
        AddonRecommendInfo info = AddonRecommendManager.findXunleiRecommend();
        if (info != null) {
            UrlLoadParams params = new UrlLoadParams();
            params.url = info.url;
            params.entryType = 39;
            sendMessage(1153, 0, 0, params);
        }
        dismissAddonTip();
        sendMessage(1212);
        StatsRecord event = StatEventFactory.createEvent("ac_xl_adl");
        WaStat.getInstance().commit(event);
    }

    /**
     * Keeps the action for the request just queued by DownloadCreator.startDownload, the latest one
     * whose referer (DownloadRequestInfo.fileName) is refUrl; it runs once the service has created the
     * task. Nothing is kept when no request was queued.
     */
    public final void handleXunleiAction(String refUrl, XunleiAction action) {
        // latest starts at -1, so the highest request id with a matching name wins, and an empty
        // map keeps nothing.
        int latest = -1;
        for (Object item : getDialogHelper().taskByRequestId.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            DownloadRequestInfo request = (DownloadRequestInfo) entry.getValue();
            int requestId = ((Integer) entry.getKey()).intValue();
            if (request != null && TextUtils.equals(request.fileName, refUrl) && requestId > latest) {
                latest = requestId;
            }
        }
        if (latest >= 0) {
            xunleiActions.put(Integer.valueOf(latest), action);
        }
    }

    /**
     * Reloads the download window's file lists, whose root holds the web-disk entry
     * (FileCacheManager's tree listeners), after the new-task dialog is left by a key or a touch.
     */
    public final void postWebDiskRefresh() {
        delayHandler.post(new RefreshTask(FileCacheManager.getInstance()));
    }

    private void dismissAddonTip() {
        // 1706 is the message that hides the add-on tip.
        sendMessage(1706);
    }

    public final void registerCallback(String key, TaskCallback callback) {
        // A key registered twice keeps only the later callback.
        taskCallbacks.put(key, callback);
    }

    private void collectDownloadData(DownloadTaskData task) {
        // The path is path plus name, so it is empty only when both parts are.
        String path = task.getString("download_taskpath") + task.getString("download_taskname");
        if (!StringUtils.isEmpty(path)) {
            UCAssert.mustNotEmpty(path);
            // Unfinished tasks report at once with an empty MD5. Completed ones first hash the
            // file off the calling thread and report from there.
            if (task.getInt("download_state") != 1005) {
                reportDownloadData(task, "");
            } else {
                // 下载完成的文件需先计算MD5再上报
                new FileMd5Task(this, task).execute(new String[]{path});
            }
        }
    }

    /**
     * Files a scan record, then submits the scan with a cached MD5 or computes the hash first. An
     * empty path or URL does nothing.
     */
    private void startFileScan(int taskId, String filePath, String url, int scanType) {
        if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(url)) {
            DownloadTaskCache cache = getSafeDownloadCache();
            if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(url)) {
                // The record is stored before submitting, so onFileScanResult can match the result
                // by URL.
                FileScanRecord record = new FileScanRecord();
                record.taskId = taskId;
                record.scanType = scanType;
                record.filePath = filePath;
                record.url = url;
                // Records for the same URL build up until onFileScanResult removes them by task.
                cache.scanRecords.add(record);
            }
            DownloadTaskCache cache2 = getSafeDownloadCache();
            String md5;
            if (StringUtils.isEmpty(filePath)) {
                md5 = null;
            } else {
                md5 = (String) cache2.md5Cache.get(filePath);
            }
            // A cached MD5 submits the scan at once. Otherwise the hash is computed off the
            // calling thread first.
            if (!StringUtils.isEmpty(md5)) {
                submitFileScan(filePath, url, md5, scanType);
            } else if (!StringUtils.isEmpty(filePath)) {
                // The group task computes the MD5 and then continues the submission.
                new GroupMd5Task(this, filePath).execute(new String[]{filePath});
            }
        }
    }

    static void reportDownloadData(DownloadTaskData task, String md5) {
        // Adds "||dtype=normal" to whatever extra buildCollectorData produced, then submits.
        HashMap map = buildCollectorData(task, md5);
        String extra = (String) map.get("downloaddata_collector_extra");
        // A missing extra becomes empty, so the tag is still appended without a "null" prefix.
        map.put("downloaddata_collector_extra", (extra == null ? "" : extra) + "||dtype=normal");
        submitCollectorData(map);
    }

    /**
     * Every Integer-valued key is unboxed, so the map must hold all of them; buildCollectorData
     * always fills them. A null map sends nothing.
     */
    public static void submitCollectorData(HashMap map) {
        if (map != null) {
            // The collector action is prepared once per call; if preparation fails, nothing is
            // sent.
            ServiceBridge service = ServiceBridge.getInstance();
            // Attributes are set only after prepareAction succeeds, and the action runs after all
            // attributes are in place.
            if (service.prepareAction("service_downloaddatacollector")) {
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_url",
                        (String) map.get("downloaddata_collector_url"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_refer_url",
                        (String) map.get("downloaddata_collector_refer_url"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_ap",
                        ((Integer) map.get("downloaddata_collector_ap")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_MD5",
                        (String) map.get("downloaddata_collector_MD5"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_name",
                        (String) map.get("downloaddata_collector_name"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_suffix",
                        (String) map.get("downloaddata_collector_suffix"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_size",
                        ((Integer) map.get("downloaddata_collector_size")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_time",
                        (String) map.get("downloaddata_collector_time"));
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_speed",
                        ((Integer) map.get("downloaddata_collector_speed")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_is_failed",
                        ((Integer) map.get("downloaddata_collector_is_failed")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_fail_reason",
                        ((Integer) map.get("downloaddata_collector_fail_reason")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_is_range",
                        ((Integer) map.get("downloaddata_collector_is_range")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_keep_alive",
                        ((Integer) map.get("downloaddata_collector_keep_alive")).intValue());
                service.setActionAttribute("service_downloaddatacollector", "downloaddata_collector_extra",
                        (String) map.get("downloaddata_collector_extra"));
                ServiceBridge.getInstance().handleAction("service_downloaddatacollector",
                        "downloaddata_collector_start");
            }
        }
    }

    /**
     * Builds the collector map from the task's stored fields. Every Integer key is filled, as
     * submitCollectorData requires.
     */
    public static HashMap buildCollectorData(DownloadTaskData task, String md5) {
        HashMap map;
        // A null task gives a null map, which submitCollectorData ignores.
        if (task == null) {
            map = null;
        } else {
            map = new HashMap<>();
            map.put("downloaddata_collector_url", task.getString("download_taskuri"));
            map.put("downloaddata_collector_refer_url", task.getString("download_taskrefuri"));
            // The access point type is read at report time, not at download time.
            map.put("downloaddata_collector_ap", NetworkUtil.getAccessPointType());
            // The MD5 goes out only for completed tasks with a non-empty hash; every other task
            // sends an empty string.
            map.put("downloaddata_collector_MD5",
                    task.getInt("download_state") != 1005 || StringUtils.isEmpty(md5) ? "" : md5);
            map.put("downloaddata_collector_name", task.getString("download_taskname"));
            String name = task.getString("download_taskname");
            // ".ucdltmp" is 8 characters long. Stripping it lets the suffix come from the real
            // name: "Clip.MP4.ucdltmp" gives "mp4".
            if (name.endsWith(".ucdltmp")) {
                name = name.substring(0, name.length() - 8);
            }
            // 46 is '.'. With no dot, lastIndexOf gives -1 and the whole lowercased name becomes
            // the suffix.
            map.put("downloaddata_collector_suffix", name.substring(name.lastIndexOf(46) + 1).toLowerCase());
            // The cast keeps only the low 32 bits, so sizes above 2,147,483,647 bytes come out
            // wrong, e.g. 3,000,000,000 becomes negative.
            map.put("downloaddata_collector_size", (int) task.getTotalSize());
            String startTimeText = "";
            String startTime = task.getString("download_task_start_time_double");
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    double time = StringUtils.parseDouble(startTime);
                    // The start time is read as epoch milliseconds. A value that does not parse
                    // leaves the time field empty rather than failing the report.
                    startTimeText = SystemUtil.getDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) time));
                } catch (Exception e) {}
            }
            map.put("downloaddata_collector_time", startTimeText);
            // The average speed is stored as the task holds it.
            map.put("downloaddata_collector_speed", task.getInt("download_average_speed"));
            map.put("downloaddata_collector_is_failed",
                    task.getInt("download_state") == 1005 ? Integer.valueOf(0) : Integer.valueOf(1));
            // Error types are read as a two-letter prefix followed by a number, e.g. "de610" gives
            // 610. No error type gives 0, and 999 is left only when the number does not parse.
            int failReason = 999;
            try {
                failReason = !TextUtils.isEmpty(task.getString("download_errortype"))
                        ? Integer.valueOf(task.getString("download_errortype").substring(2)).intValue() : 0;
            } catch (Exception e) {}
            // Completed tasks always report fail reason 0 and is_failed 0, whatever error type is
            // stored.
            map.put("downloaddata_collector_fail_reason",
                    task.getInt("download_state") == 1005 ? Integer.valueOf(0) : Integer.valueOf(failReason));
            // Both is_range and keep_alive follow isResumable, so they are always equal.
            map.put("downloaddata_collector_is_range", task.isResumable() ? Integer.valueOf(1) : Integer.valueOf(0));
            map.put("downloaddata_collector_keep_alive", task.isResumable() ? Integer.valueOf(1) : Integer.valueOf(0));
            // Example of the extra field: "cursize=1024||retryTimes=0||safeLevel=2".
            // reportDownloadData then appends "||dtype=normal".
            map.put("downloaddata_collector_extra",
                    String.format("cursize=%d||retryTimes=%d||safeLevel=%d", Long.valueOf(task.getCurrentSize()),
                    Integer.valueOf(task.getInt("download_retry_times")),
                    Integer.valueOf(task.getInt("download_task_level"))));
        }
        return map;
    }

    static void submitFileScan(String filePath, String url, String md5, int scanType) {
        // Scan type 1 goes to the safe service and type 2 is posted as message 1209. Any other
        // type is dropped.
        if (1 == scanType) {
            // The scan attributes are set only after the action is prepared.
            if (ServiceBridge.getInstance().prepareAction("service_download_safe")) {
                ServiceBridge.getInstance().setActionAttribute("service_download_safe", "download_safe_taskuri", url);
                ServiceBridge.getInstance().setActionAttribute("service_download_safe", "download_safe_filePath",
                        filePath);
                ServiceBridge.getInstance().setActionAttribute("service_download_safe",
                        "download_safe_file_scan_type", scanType);
                ServiceBridge.getInstance().setActionAttribute("service_download_safe", "download_safe_file_md5", md5);
                ServiceBridge.getInstance().handleAction("service_download_safe",
                        "download_safe_act_add_file_scan_task");
            }
        } else if (2 == scanType) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_download_safe_url", url);
            bundle.putString("bundle_download_safe_file_path", filePath);
            bundle.putString("bundle_download_safe_file_md5", md5);
            Message message = Message.obtain();
            message.what = 1209;
            message.obj = bundle;
            MessageDispatcher.sendMessageDelayed(message, 0L);
        }
    }

    /**
     * Applies a file-scan level to every record with the given URL: it updates the task's level,
     * drops all records of that task, refreshes its row and shows a toast or finish tip. It
     * returns when no record for the URL remains.
     */
    private void onFileScanResult(String url, int safeLevel) {
        if (!StringUtils.isEmpty(url)) {
            // 逐个处理该url对应的扫描记录，直到没有剩余
            while (true) {
                DownloadTaskCache cache = getSafeDownloadCache();
                FileScanRecord record;
                // The labelled block finds the first record with this URL; leaving it normally
                // means none matched.
                search: {
                    if (!StringUtils.isEmpty(url)) {
                        int size = cache.scanRecords.size();
                        for (int i = 0; i < size; i++) {
                            record = (FileScanRecord) cache.scanRecords.get(i);
                            if (record.url.equals(url)) {
                                break search;
                            }
                        }
                    }
                    record = null;
                }
                if (record == null) {
                    return;
                }
                // The level is stored on the task before its records are removed.
                DownloadTaskManager.updateSafeLevel(record.taskId, safeLevel);
                DownloadTaskCache cache2 = getSafeDownloadCache();
                int taskId = record.taskId;
                // All records for the task go, so a task scanned twice is settled by one result.
                for (int i = cache2.scanRecords.size() - 1; i >= 0; i--) {
                    if (((FileScanRecord) cache2.scanRecords.get(i)).taskId == taskId) {
                        cache2.scanRecords.remove(i);
                    }
                }
                DownloadTaskData task = DownloadTaskManager.getTask(record.taskId);
                if (task != null) {
                    // Argument 1 refreshes the row so the new level shows.
                    getTaskListView().updateSelection(1, record.taskId);
                    String name = task.getString("download_taskname");
                    String path = task.getString("download_taskpath");
                    int id = task.getInt("download_taskid");
                    // Addon packages get no tip here. Others get a name toast when completion
                    // notice is not "0" and the file is not an APK; otherwise they get the finish
                    // tip with the safety text.
                    if (!isAddonPackage(path + name) && name != null) {
                        if (!"0".equalsIgnoreCase(SettingModel.getValueByKey("TaskCompletionNotice"))
                                && !MimeTypeManager.getMimeType(name)
                                .equalsIgnoreCase("application/vnd.android.package-archive")) {
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getCurrentTheme();
                            toastManager.show((byte) 0,
                                    StringUtils.format(ResTools.getUCString(687), new String[]{name}), 0);
                            // After the toast, the loop continues with the next record for this
                            // URL.
                            continue;
                        }
                        // Type 1 and the text for safeLevel fill the finish tip.
                        showFinishTips(true, (byte) 1, id, name, path + name, DownloadTaskData.getStatusText(safeLevel));
                    }
                }
            }
        }
    }

    /**
     * True only when the panel is ready and visible.
     */
    public final boolean isAppManagerVisible() {
        return isAppManagerReady() && panel.getVisibility() == View.VISIBLE;
    }

    /**
     * Offers the upgrade tip when the app tab is selected, there are upgrades, the network is WiFi
     * and the close counter is under 3.
     */
    public final void checkUpgradeTip() {
        if (isAppManagerReady() && panel.hasFlag(4)) {
            UpgradeInfoStore.load();
            // The tip is offered only on WiFi and only when the upgrade list is non-empty.
            if (UpgradeInfoStore.getUpgradeList().size() > 0 && NetworkUtil.isWifiNetwork()) {
                int counter = SettingFlags.getCounter("close_update_app_tip_times");
                // A negative stored counter is reset, but the old value is still compared, so the
                // tip can show that time.
                if (counter < 0) {
                    SettingFlags.resetCounter("close_update_app_tip_times");
                }
                if (counter < 3) {
                    MessageDispatcher.sendEmptyMessage(1146, 0L);
                }
            }
        } else {
            // When the panel is not ready or tab 4 is not selected, the tip is deferred by setting
            // needShowUpgradeTip.
            needShowUpgradeTip = true;
        }
    }

    public final boolean isAppManagerReady() {
        if (panel != null) {
            DownloadWindowView appPanel = panel;
            // Ready only once the view, the data and the toolbar all exist; callers check this
            // before touching panel children.
            if (appPanel.initialized && appPanel.appManagerReady && appPanel.toolbarReady) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty url matches the first row, since every string starts with the empty string.
     */
    public final AppListItemView findAppItem(String url) {
        AppListItemView item;
        if (!isAppManagerReady()) {
            item = null;
        } else {
            DownloadWindowView appPanel = panel;
            int count = appPanel.appManagerGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                BaseView view = appPanel.appManagerGroup.getChild(i);
                if (view instanceof AppListItemView) {
                    item = (AppListItemView) view;
                    // Prefix match: the first row whose download URL starts with url is returned.
                    if (item != null && item.appInfo.getDownloadUrl().startsWith(url)) {
                        return item;
                    }
                }
            }
            item = null;
        }
        return item;
    }

    /**
     * Each eligible row goes through its host's button click, just as a tap would.
     */
    public final void startPendingAppDownloads() {
        if (isAppManagerReady()) {
            DownloadWindowView appPanel = panel;
            int count = appPanel.appManagerGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                if (appPanel.appManagerGroup.getChild(i) instanceof AppListItemView) {
                    AppListItemView item = (AppListItemView) appPanel.appManagerGroup.getChild(i);
                    // Rows pending an upgrade are not started.
                    if (item != null && item.dataHelper != null && !DownloadStateHelper.isUpgradePending(item)) {
                        item.dataHelper.host.handleButtonClick(item);
                    }
                }
            }
        }
    }

    @Override
    public final void onDownloadUrl(String url) {
        // Only asserts that the URL is not null.
        UCAssert.mustNotNull(url);
    }

    @Override
    public final void onOpenLink(String url) {
        // The link is posted as 1499.
        MessageDispatcher.sendMessage(1499, 0, 0, url);
    }

    /** The download service's connection and replies are the shared service manager's to handle. */
    @Override
    public final void onConnected() {
        DownloadTaskManager.getService().onConnected();
    }

    @Override
    public final void onDisconnected() {
        // Forwarded to the service manager, as are the connect and message callbacks.
        DownloadTaskManager.getService().onDisconnected();
    }

    @Override
    public final void onMessage(Message msg) {
        DownloadTaskManager.getService().onMessage(msg);
    }

    /** A probed video duration is kept by the service with its task. */
    @Override
    public final void onDurationResult(int taskId, int duration) {
        DownloadTaskManager.updateVideoDuration(taskId, duration);
    }

    /** The create dialog opened for this link. */
    @Override
    public final void onSelected(String url) {
    }

    /** The create dialog for this link was cancelled: its click point is no longer needed. */
    @Override
    public final void onCancelled(String url) {
        getTaskPoints().remove(url);
    }

    /** A request that will not be created: its click point is dropped. */
    final void deleteTask(DownloadRequestInfo request) {
        getTaskPoints().remove(request.url);
    }

    /** A marker call; it has nothing to do. */
    static void doNothing() {
    }

    /**
     * Built on first use; getTaskPoints never returns null.
     */
    private Map getTaskPoints() {
        if (taskPoints == null) {
            taskPoints = new HashMap<>();
        }
        return taskPoints;
    }

    @Override
    public final void downloadApp(AppListItemView item) {
        // Same as pressing the row's button in the app manager.
        appManager.handleButtonClick(item);
    }

    @Override
    public final void moveTaskToGroup(int taskId, int group) {
        // The task is read before the group changes, and the row refreshes only if it existed.
        DownloadTaskData task = DownloadTaskManager.getTask(taskId);
        DownloadTaskManager.setTaskGroup(taskId, group);
        if (task != null) {
            getTaskListView().updateSelection(1, task.getInt("download_taskid"));
        }
    }

    /**
     * Shows toast 444 and returns false when the SD card is not available.
     */
    public static boolean checkSdCard() {
        boolean available = false;
        if (!FileUtil.isSdCardAvailable()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ResTools.getUCString(444), 0);
        } else {
            available = true;
        }
        return available;
    }

    private static boolean isStorageWritable(String path) {
        // An empty path counts as writable, so callers with no path skip the no-storage tip and go
        // ahead.
        return TextUtils.isEmpty(path) || StoragePathHelper.isWritable(path);
    }

    @Override
    public final void onDownloadWindowShown() {
        // 1122 is posted with a 300 ms delay.
        MessageDispatcher.sendEmptyMessage(1122, 300L);
        // 每天检查一次存储空间
        long lastDay = SettingFlags.getLongValue("flag_download_check_storage");
        // The day is stored as its year, month and day of the month together. The storage check
        // runs on the first showing on a day that differs from the stored one, and storing it
        // keeps the check to once for that day.
        Date now = new Date();
        // The formula (year × 12 + month) × 32 + day, with month 0 to 11 and day 1 to 31, gives
        // each calendar day its own number, because day stays below 32 and month below 12.
        long day = (now.getYear() * 12L + now.getMonth()) * 32 + now.getDate();
        if (day != lastDay) {
            SettingFlags.setLongValue("flag_download_check_storage", day);
            // The storage check is delayed 1 second, so it runs after the window is shown rather
            // than during it.
            delayHandler.postDelayed(new StorageGuideRunnable(this), 1000L);
        }
    }

    @Override
    public final boolean hideDownloadPanel() {
        boolean hidden = true;
        // Returns whether panel 13 was showing before it was hidden.
        if (mPanelManager.isPanelShowing(13)) {
            mPanelManager.hidePanel(13, true);
        } else {
            hidden = false;
        }
        return hidden;
    }

    public final void showToolBar() {
        DownloadWindowView appPanel = panel;
        // The download tab may get its toolbar before its window shows it, so the panel is built
        // first.
        appPanel.show();
        // Toolbar items are added once. Clear is enabled only when the selected tab has tasks.
        if (!appPanel.toolbarReady) {
            ThemeManager.getInstance().getCurrentTheme();
            Context context = appPanel.getContext();
            // Ids 40011 and 40010 identify the new-task and clear items on the toolbar.
            ToolbarItem newTaskItem = new ToolbarItem(context, 40011, null, ResTools.getUCString(408));
            appPanel.toolbar.addItem(newTaskItem);
            ToolbarItem clearItem = new ToolbarItem(context, 40010, null, ResTools.getUCString(409));
            if (appPanel.hasFlag(1) && appPanel.downloadController.getActiveTaskCount() > 0
                    || appPanel.hasFlag(2) && appPanel.downloadController.getCompletedTaskCount() > 0) {
                clearItem.setEnabled(true);
            } else {
                clearItem.setEnabled(false);
            }
            appPanel.toolbar.addItem(clearItem);
            appPanel.toolbarReady = true;
            appPanel.listening = true;
        }
        // The toolbar state is refreshed on every call, not only when the items are first added.
        panel.updateToolbarState();
    }

    /**
     * 计算路径所在存储的可用空间，扣除进行中任务尚需的空间
     */
    public static long getAvailableSpace(String path) {
        // The loop keeps the last matching root, so if two roots both prefix the path, the one
        // listed later wins.
        String root = null;
        for (String storageRoot : FileUtil.getStorageRoots()) {
            if (path != null && path.startsWith(storageRoot)) {
                root = storageRoot;
            }
        }
        long space;
        // A path with no resolvable storage root also yields 0.
        if (StringUtils.isEmpty(root)) {
            space = 0L;
        } else {
            // Free space on the root itself, before active tasks are deducted.
            space = FileUtil.getAvailableSize(root);
            // Zero free space skips the deduction and returns 0. hasEnoughSpace reads 0 as
            // "unknown" and does not block on it.
            if (0L == space) {
                space = 0L;
            } else {
                List tasks = DownloadTaskManager.filterActiveByGroup(TaskGroups.getVisibleGroups());
                List activeStates = TaskStates.getActiveStates();
                for (DownloadTaskData task : (List<DownloadTaskData>) tasks) {
                    if (task != null && activeStates.contains(task.getInt("download_state")) && task.getTotalSize() > 0L
                            && task.getString("download_taskpath").startsWith(root)) {
                        String filePath = task.getString("download_taskpath") + task.getString("download_taskname");
                        // Each active task on the same storage root reserves the bytes it still
                        // has to fetch. For example, 500 MB free, minus a 300 MB task with 100 MB
                        // on disk, leaves 300 MB. The result can go negative.
                        space -= task.getTotalSize() - new File(filePath).length();
                    }
                }
            }
        }
        return space;
    }

    private static boolean hasEnoughSpace(DownloadTaskData task) {
        boolean enough = true;
        // A task with unknown total size (0 or less) is never blocked by the space check.
        if (task != null && task.getTotalSize() > 0L) {
            long remaining = task.getTotalSize()
                    - new File(task.getString("download_taskpath") + task.getString("download_taskname")).length();
            long available = getAvailableSpace(task.getString("download_taskpath"));
            // Not enough only when the bytes still needed reach or exceed a non-zero available
            // figure. For example, 200 MB remaining against 150 MB available fails, while 0
            // available passes.
            if (available != 0L && remaining >= available) {
                enough = false;
            }
        }
        return enough;
    }

    /**
     * Returns the first task in the selected groups whose path plus name equals path exactly; an
     * empty path returns null.
     */
    public final DownloadTaskData findTaskByPath(String path) {
        DownloadTaskData task = null;
        if (!StringUtils.isEmpty(path)) {
            Iterator iterator = DownloadTaskManager.filterAllByGroup(taskManager.selectedIds).iterator();
            while (iterator.hasNext()) {
                task = (DownloadTaskData) iterator.next();
                if (task == null) {
                    continue;
                }
                String fullPath = task.getString("download_taskpath") + task.getString("download_taskname");
                if (!StringUtils.isEmpty(fullPath) && fullPath.equals(path)) {
                    return task;
                }
            }
            task = null;
            return task;
        }
        return task;
    }

    /**
     * 图片类文件以图集方式打开，当前文件排在首位
     */
    private boolean tryOpenAsImageSet(DownloadTaskData task) {
        boolean opened = false;
        if (task != null) {
            String path = task.getString("download_taskpath") + task.getString("download_taskname");
            // Only a completed task whose own file exists opens as an image set. Other entries
            // must exist and be images to join the set.
            if (task.getInt("download_state") == 1005) {
                String extension = MimeTypeManager.getExtension(path);
                if (MimeTypeManager.isImage(extension, MimeTypeManager.getMimeType(extension))
                        && new File(path).exists()) {
                    List tasks = taskManager.getTaskList();
                    ArrayList paths = new ArrayList<>();
                    int currentIndex = 0;
                    for (DownloadTaskData other : (List<DownloadTaskData>) tasks) {
                        if (other != null) {
                            if (other.getInt("download_taskid") == task.getInt("download_taskid")) {
                                // The list is built by always inserting at the front, so it ends
                                // in reverse task-list order. currentIndex follows the current
                                // file as later images push it back.
                                paths.add(0, path);
                                currentIndex = 0;
                                continue;
                            }
                            String otherPath = other.getString("download_taskpath") + other.getString("download_taskname");
                            if (new File(otherPath).exists()) {
                                String otherExtension = MimeTypeManager.getExtension(otherPath);
                                if (MimeTypeManager.isImage(otherExtension,
                                        MimeTypeManager.getMimeType(otherExtension))) {
                                    paths.add(0, otherPath);
                                    // Example: tasks [A, current, B], all images. A gives [A].
                                    // Current gives [current, A] with index 0. B gives [B,
                                    // current, A] with index 1.
                                    currentIndex++;
                                }
                            }
                        }
                    }
                    // When false is returned, openDownloadedFile falls back to the generic open
                    // message.
                    if (paths.size() > 0) {
                        MessageDispatcher.sendMessage(1777, currentIndex, 0, paths);
                        opened = true;
                    }
                }
            }
        }
        return opened;
    }

    /**
     * The name this app gives itself as the downloader in a hand-off command: its label, or null
     * before the controller has a context.
     */
    static String getDownloaderName() {
        return mContext == null ? null : String.valueOf(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
    }

    /**
     * Builds the web-disk save command: a prefix, a fixed base query, then the encoded URL,
     * referer and page URL. url must not be null, since its bytes are read.
     */
    public static String buildNetdiskUrl(String url, String referer) {
        String base = new StringBuilder().append("").append("ext:dl_by_netdisk:").toString()
                + "http://netdisk.example?command=saveto&uc_param_str=dnssfrveprlapf&";
        // URL and referer are encoded by EncodeUtils. A null referer becomes empty and fills both
        // link_referer and page_url.
        String withLink = base + "link_url=" + EncodeUtils.encode(url.getBytes()) + "&";
        String withReferer = new StringBuilder().append(withLink).append("link_referer=")
                .append(EncodeUtils.encode((referer == null ? "" : referer).getBytes())).append("&").toString();
        return new StringBuilder().append(withReferer).append("page_url=")
                .append(EncodeUtils.encode((referer == null ? "" : referer).getBytes())).toString();
    }

    /**
     * Counts the key for image or video names; a null task or name is skipped.
     */
    private static void statImageVideo(DownloadTaskData task, String key) {
        String name = task != null ? task.getString("download_taskname") : null;
        if (name != null && (MimeTypeManager.isImageFile(name) || MimeTypeManager.isVideoFile(name))) {
            StatsModel.addCustomStats(key);
        }
    }

    /**
     * Counts the key for audio names; a null task is skipped.
     */
    private static void statMusic(DownloadTaskData task, String key) {
        if (task != null && MimeTypeManager.isAudioFile(task.getString("download_taskname"))) {
            StatsModel.addCustomStats(key);
        }
    }

    /**
     * Counts the key only for the "apk" extension; a null task is skipped.
     */
    private static void statApk(DownloadTaskData task, String key) {
        if (task != null && "apk".equals(MimeTypeManager.getExtension(task.getString("download_taskname")))) {
            StatsModel.addCustomStats(key);
        }
    }

    @Override
    public final void openNetdisk() {
        // Opens the web-disk page through openUrl.
        openUrl("http://netdisk-cn.example/uclxmgr/index?uc_param_str=frpfvesscpmilaprnisieint&fromdirid=1");
    }

    @Override
    public final void showOfflineGuide() {
        // 1699 is posted with zero delay.
        MessageDispatcher.sendEmptyMessage(1699, 0L);
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult result) {
        // The sync result is posted as 1356 with no extra arguments.
        sendMessage(1356, 0, 0, result);
    }
}
