/*
 * Runs the download engine in its own process as an Android service, talks to bound clients
 * through Messenger messages, and reports each task change both to in-process TaskChangeListeners
 * and to every client. The first onBind loads the native shell and bridge, then builds the
 * DownloadServiceStore, the notification manager, the listeners, a wake lock and the receivers,
 * and calls initTasks to queue the previously active tasks. Task commands write a task id into the
 * "service_download" store and invoke a named action there. Tasks paused for network reasons are
 * tracked in pendingTaskSet, stoppedTaskIds and pendingTaskIds and restarted later. The service
 * stops only once serviceState is SERVICE_READY_TO_CLOSE, and onDestroy kills the whole process.
 */
package com.uc.browser.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.app.ContextHolder;
import com.MelvaLor.app.PlatformInfoProvider;
import com.MelvaLor.jnibridge.InvokeLaterRunnableHandler;
import com.MelvaLor.jnibridge.RemoteDownloadServiceBridge;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.uc.GlobalConst;
import com.uc.browser.BrowserShell;
import com.uc.browser.ComponentLoader;
import com.uc.browser.download.DownloadTaskExCache;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.myvideo.DownloadNotifier;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.AssertUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.ForegroundNotifier;
import com.uc.util.assistant.UCAssert;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;
import com.ucweb.data.DataStore;
import com.ucweb.data.NativeDataBackend;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RemoteDownloadService extends Service {

    /**
     * Static, so the setup in onCreate runs once per process; onDestroy kills the process, so the
     * next start begins with it true again.
     */
    private static boolean bInit = true;
    /**
     * Static guard so the two persisted resume flags are read and cleared at most once per
     * process, in the first onBind.
     */
    private static boolean flagsChecked = false;
    /**
     * onBind sets this true once the native event dispatcher exists, and initTasks, which onBind
     * calls later, sets it back to false.
     */
    boolean nativeReady;

    private NetworkType lastNetType = null;

    /**
     * Read only by resumePendingTasks: while false, a pending task whose download_partial is 0
     * gets its notification refreshed instead of being restarted.
     */
    boolean bStopped = false;
    RemoteDownloadServiceBridge bridge = new RemoteDownloadServiceBridge(this);
    private boolean bound = false;
    /**
     * Starts at SERVICE_READY_TO_CLOSE, so tryStopSelf can stop a service that no valid intent has
     * started. onStartCommand moves it to SERVICE_IDLE, and pauseTasksOnExit sets it to
     * READY_TO_CLOSE or BACKGROUND.
     */
    ServiceState serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
    /**
     * Static; onBind sets it when either persisted flag was found set. resumePendingTasks restarts
     * pending tasks only while it is true.
     */
    static boolean needResume = false;

    /**
     * Its binder is what onBind returns, and only for an intent whose action is this class's name.
     * Incoming messages go to ServiceMessageHandler.
     */
    private final Messenger messenger = new Messenger(new ServiceMessageHandler(this));
    /**
     * Reply targets for sendToClients, which removes any messenger whose send throws. An empty
     * list means no client is attached, for tryStopSelf and setClientBound.
     */
    public ArrayList clientMessengers = new ArrayList();
    /**
     * Created in the first onBind and null before it, so startTask, applyNotificationStrings and
     * cancelTaskNotification must not run before a bind.
     */
    DownloadNotificationManager notification = null;
    public DownloadServiceStore dataStore = null;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Balanced by releaseWakeLock: the wake lock is released only when a decrement reaches exactly
     * zero.
     */
    public int refCount = 0;
    NetworkType networkType = NetworkType.NONE;
    /**
     * While true, forgetTask, addPendingTask, flushPendingTasks and onWifiOnlyChanged assert
     * against being called. deleteTask then skips forgetTask, and resumePendingTasks may restart
     * tasks without Wi-Fi.
     */
    boolean closing = false;
    /** A proxy is set for downloads (the client sent a proxy address). */
    boolean paused = false;

    /**
     * Created at the end of initTasks and null until then, which is why syncTasks and onDestroy
     * check it first.
     */
    public TaskSyncer timer = null;
    private DownloadNotifier videoObserver = null;

    private List listeners = null;
    /**
     * Ids waiting for the one decision in resumePendingTasks, which nulls the list afterwards. A
     * null list lets initTasks rebuild it from the active tasks; an empty list, set by
     * onStartCommand, suppresses that.
     */
    LinkedList pendingTaskIds = null;

    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);
    private ForegroundNotifier foregroundNotify = null;
    /**
     * Tasks paused to wait for a suitable network. Being a HashSet, a task added twice is queued
     * once; flushPendingTasks restarts and clears them.
     */
    private HashSet pendingTaskSet = new HashSet();
    /**
     * Tasks paused with PauseMode.STOPPED; resumeStoppedTasks restarts them all and empties the
     * set.
     */
    HashSet stoppedTaskIds = new HashSet();

    /**
     * Pauses every active task whose download_group is an active state and records it by mode.
     * PENDING adds it to pendingTaskSet, STOPPED adds it to stoppedTaskIds, and any other mode
     * only pauses it. Example: active tasks 3 and 5 with PENDING are both queued and paused, then
     * a single 1021 message goes to the clients.
     */
    static void pauseActiveTasks(RemoteDownloadService downloadService, int pauseMode) {
        int[] taskIds = downloadService.dataStore.getActiveTaskIds();
        int notifyPending = 0;
        for (int taskId : taskIds) {
            int group = downloadService.dataStore.getInt(taskId, "download_group", 0);
            new StringBuilder("taskId = ").append(taskId).append(", shouldStop = ").append(DownloadStates.isActiveState(group));
            if (DownloadStates.isActiveState(group)) {
                if (pauseMode == PauseMode.PENDING) {
                    downloadService.addPendingTask(taskId);
                    notifyPending = 1;
                } else if (pauseMode == PauseMode.STOPPED) {
                    downloadService.stoppedTaskIds.add(taskId);
                    notifyPending = 0;
                }
                downloadService.pauseTask(taskId);
            }
        }
        // Because pauseMode is fixed for the whole loop, this is nonzero only in PENDING mode and
        // only when at least one task matched.
        if (notifyPending != 0) {
            downloadService.sendToClients(Message.obtain(null, 1021));
        }
    }

    /**
     * Asserts a positive id and a non-negative limit. The parameters are then written into the
     * shared "service_download" slots and the named action is invoked; without that store the call
     * does nothing.
     */
    static void setTaskMaxRetryTimes(RemoteDownloadService downloadService, int taskId, int maxRetryTimes) {
        AssertUtil.check(taskId > 0 && maxRetryTimes >= 0, null);
        DownloadServiceStore store = downloadService.dataStore;
        if (store.serviceStore.hasStore("service_download")) {
            // download_taskid is one shared slot used by every action, so each put must come right
            // before its own invokeAction.
            store.serviceStore.putInt("service_download", "download_taskid", taskId);
            store.serviceStore.putInt("service_download", "download_task_max_retry_times", maxRetryTimes);
            store.serviceStore.invokeAction("service_download", "download_act_set_task_max_retry_times");
        }
    }

    /**
     * Relays the notification intent's uc_intent_id and download_notification_type to the
     * activity, with -1 when either extra is absent, and adds the task id under
     * download_notification_task_key_id.
     */
    static void launchFromNotification(RemoteDownloadService downloadService, int taskId, Intent intent) {
        int intentId = intent.getIntExtra("uc_intent_id", -1);
        int notificationType = intent.getIntExtra("download_notification_type", -1);
        Intent launchIntent = new Intent(downloadService, UCMobile.class);
        // Restricting the intent to this app's package keeps the launch inside the app.
        launchIntent.setPackage(downloadService.getPackageName());
        launchIntent.setFlags(335544320);
        launchIntent.putExtra("uc_intent_id", intentId);
        launchIntent.putExtra("download_notification_type", notificationType);
        launchIntent.putExtra("download_notification_task_key_id", taskId);
        downloadService.startActivity(launchIntent);
    }

    /**
     * Drops the task from the pending and stopped sets first, so no later flush or resume restarts
     * a deleted task. While closing, that step is skipped because forgetTask asserts against it.
     * The file flag goes to the store as 1 or 0.
     */
    static void deleteTask(RemoteDownloadService downloadService, int taskId, boolean deleteFile) {
        if (!downloadService.closing) {
            downloadService.forgetTask(taskId);
        }
        DownloadServiceStore store = downloadService.dataStore;
        if (store.serviceStore.hasStore("service_download")) {
            store.serviceStore.putInt("service_download", "download_taskid", taskId);
            store.serviceStore.putInt("service_download", "download_delete_file", deleteFile ? 1 : 0);
            store.serviceStore.invokeAction("service_download", "download_act_delete_task");
        }
    }

    /**
     * Listeners hear first, with wakeup false, then every client gets message 1009 carrying the
     * task's bundle. A null taskData sends nothing.
     */
    public static void sendTaskDone(RemoteDownloadService downloadService, DownloadTaskData taskData) {
        if (taskData != null) {
            downloadService.notifyTaskChanged(taskData, false);
            Message msg = Message.obtain(null, 1009);
            msg.setData(taskData.bundle);
            downloadService.sendToClients(msg);
        }
    }

    /**
     * Passes the whole table to each listener's onTasksLoaded, in the order the listeners were
     * added.
     */
    static void notifyTasksUpdated(RemoteDownloadService downloadService, Hashtable tasks) {
        for (TaskChangeListener listener : (List<TaskChangeListener>) downloadService.getListeners()) {
            listener.onTasksLoaded(tasks);
        }
    }

    /**
     * Decides whether the service may close once no client needs it. With no active tasks, or with
     * pauseAll, it pauses everything and tries to stop. Otherwise only tasks in a background state
     * keep running. Example: task 4 in a background state and task 7 not: 7 is paused, the state
     * becomes SERVICE_BACKGROUND, and tryStopSelf is not called, so the service stays up.
     */
    static void pauseTasksOnExit(RemoteDownloadService downloadService, boolean pauseAll) {
        int keepRunning = 0;
        int[] taskIds = downloadService.dataStore.getActiveTaskIds();
        if (taskIds.length == 0) {
            downloadService.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
            downloadService.tryStopSelf();
        } else if (pauseAll) {
            for (int taskId : taskIds) {
                downloadService.pauseTask(taskId);
            }
            downloadService.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
            downloadService.tryStopSelf();
        } else {
            for (int taskId : taskIds) {
                // A task with no download_group reads as -1 here.
                if (DownloadStates.isBackgroundState(downloadService.dataStore.getInt(taskId, "download_group", -1))) {
                    keepRunning = 1;
                } else {
                    downloadService.pauseTask(taskId);
                }
            }
            if (keepRunning == 0) {
                downloadService.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
                downloadService.tryStopSelf();
            } else {
                // tryStopSelf returns at once in this state, so the service outlives its clients
                // until the state is reset.
                downloadService.serviceState = ServiceState.SERVICE_BACKGROUND;
            }
        }
    }

    /** Starts a task for a client; a user's own continue skips the Wi-Fi-only check. */
    static void setTaskStarted(RemoteDownloadService downloadService, int taskId, boolean isUserContinue) {
        if (isUserContinue) {
            // Both paths pass isRestarted false, so a task that starts in a runnable state always
            // gets a notification; only the Wi-Fi flag given to addNotification differs.
            startTaskWithoutWifiCheck(downloadService, taskId);
        } else {
            startTaskFromClient(downloadService, taskId);
        }
    }

    /**
     * (Re)starts a task already forgotten here: a client's restart (1002), a notification's retry
     * or resume, a renewed uri.
     */
    static void releaseTask(RemoteDownloadService downloadService, int taskId) {
        startTaskFromClient(downloadService, taskId);
    }

    /** Reports the pending task changes now instead of at the next tick. */
    static void syncTasks(RemoteDownloadService downloadService) {
        TaskSyncer syncer = downloadService.timer;
        if (syncer != null) {
            // The queued run is removed before the immediate run, so the same sync does not fire
            // again at the next tick.
            syncer.handler.removeCallbacks(syncer.syncTask);
            syncer.syncTask.run();
        }
    }

    /** A client left: once none is bound the tasks are paused as on exit (all of them if asked). */
    static void setClientBound(RemoteDownloadService downloadService, boolean doStopSelf) {
        // Does nothing while any client messenger remains; only the last departure pauses tasks.
        if (downloadService.clientMessengers.isEmpty()) {
            pauseTasksOnExit(downloadService, doStopSelf);
        }
    }

    static void applyNotificationStrings(RemoteDownloadService downloadService, Hashtable strings) {
        // Throws if no bind has happened yet, since notification is still null.
        downloadService.notification.setTextResources(strings);
    }

    static void applyTaskArgs(RemoteDownloadService downloadService, int taskId, int maxRetryTimes) {
        setTaskMaxRetryTimes(downloadService, taskId, maxRetryTimes);
    }

    public static DownloadServiceStore getDataStore(RemoteDownloadService downloadService) {
        return downloadService.dataStore;
    }

    static void startTaskFromClient(RemoteDownloadService downloadService, int taskId) {
        // isRestarted false, with isCheckWifi true passed on to addNotification.
        downloadService.startTask(taskId, false, true);
    }

    static void startTaskWithoutWifiCheck(RemoteDownloadService downloadService, int taskId) {
        downloadService.startTask(taskId, false, false);
    }

    /**
     * Scans every row of "data_downlaod" and collects the ids whose download_state is 1007. A row
     * without a state reads as 1000 and is skipped. All ids are gathered before any start, then
     * each is started with isRestarted true, so no new notification is posted for it.
     */
    static void restartInterruptedTasks(RemoteDownloadService downloadService) {
        DownloadServiceStore store = downloadService.dataStore;
        List taskIdList = new ArrayList();
        int count = store.taskStore.getCount("data_downlaod");
        for (int index = 0; index < count; index++) {
            int taskId = store.taskStore.getIdAt("data_downlaod", index);
            if (store.taskStore.getInt("data_downlaod", "download_state", taskId, 1000) == 1007) {
                taskIdList.add(Integer.valueOf(taskId));
            }
        }
        int[] taskIds = new int[taskIdList.size()];
        for (int index = 0; index < taskIdList.size(); index++) {
            taskIds[index] = (Integer) taskIdList.get(index);
        }
        for (int taskId : taskIds) {
            downloadService.startTask(taskId, true, true);
        }
    }

    static void resumeStoppedTasks(RemoteDownloadService downloadService) {
        // Iteration order of a HashSet is unspecified. startTask does not touch this set, so
        // clearing it after the loop removes exactly the tasks just started.
        for (Integer taskId : (HashSet<Integer>) downloadService.stoppedTaskIds) {
            downloadService.startTask(taskId.intValue(), false, true);
        }
        downloadService.stoppedTaskIds.clear();
    }

    /**
     * Makes the one-time decision for tasks queued by initTasks. With needResume set and the
     * service either closing or on Wi-Fi, each queued task is restarted and counted under dl_30.
     * Otherwise every queued task only gets its notification refreshed.
     */
    static void resumePendingTasks(RemoteDownloadService downloadService) {
        if (downloadService.pendingTaskIds != null && !downloadService.pendingTaskIds.isEmpty()) {
            if (needResume && (downloadService.closing || AppInfo.isWifiConnected())) {
                for (Integer pendingTaskId : (LinkedList<Integer>) downloadService.pendingTaskIds) {
                    int taskId = pendingTaskId;
                    // A task whose download_partial is 0 (a missing value counts as 1) is not
                    // restarted while bStopped is false. It only gets a refreshed notification and
                    // a state report.
                    if (downloadService.dataStore.getInt(taskId, "download_partial", 1) == 0 && !downloadService.bStopped) {
                        downloadService.cancelTaskNotification(taskId);
                        continue;
                    }
                    downloadService.dataStore.addStats("dl_30");
                    downloadService.startTask(taskId, false, true);
                }
            } else {
                for (Integer pendingTaskId : (LinkedList<Integer>) downloadService.pendingTaskIds) {
                    downloadService.cancelTaskNotification(pendingTaskId.intValue());
                }
            }
        }
        // Nulled in every branch, so later calls do nothing until initTasks or onStartCommand
        // supply a new list.
        downloadService.pendingTaskIds = null;
    }

    /**
     * Every call decrements, and only the call that reaches zero releases the lock and leaves the
     * foreground. A call starting from zero drives the count negative and releases nothing. Any
     * exception, such as a null wakeLock, is swallowed.
     */
    public final void releaseWakeLock() {
        refCount--;
        try {
            if (refCount == 0) {
                wakeLock.release();
                setForegroundState(false);
            }
        } catch (Throwable e) {}
    }

    @Override
    public void onCreate() {
        new StringBuilder("on create").append(GlobalConst.gDataDir);
        // Runs once per process. The crash handler is given the previous default handler.
        if (bInit) {
            SettingFlags.init(getApplicationContext());
            Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new DownloadServiceCrashHandler(this, oldHandler));
            bInit = false;
        }
    }

    /**
     * Gives the native registration the app's data directory with a trailing slash, as UTF-8
     * bytes. Every Java platform supports UTF-8, so the empty-array fallback exists only for the
     * checked exception.
     */
    private byte[] getDataDirBytes() {
        String nativeDir = getApplicationInfo().dataDir;
        if (!nativeDir.endsWith("/"))
            nativeDir = nativeDir + "/";
        byte[] nativeBytes;
        try {
            nativeBytes = nativeDir.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
            nativeBytes = new byte[0];
        }
        return nativeBytes;
    }

    /**
     * Snapshots the active tasks into pendingTaskIds before the native init action runs, then
     * loads stats, records the current network type and creates the TaskSyncer. The snapshot is
     * taken only when no list exists yet.
     */
    final void initTasks() {
        nativeReady = false;
        if (pendingTaskIds == null) {
            int[] taskIds = dataStore.getActiveTaskIds();
            if (taskIds.length > 0) {
                pendingTaskIds = new LinkedList();
                for(int taskId : taskIds) {
                    int state = dataStore.getInt(taskId, "download_state", 1003);
                    // Tasks in state 1002 go to the back and all others to the front. Example: 2
                    // in state 1002 and then 5 in state 1003 yields [5, 2], so 5 is resumed first.
                    // A task without a state counts as 1003.
                    if (state == 1002)
                        pendingTaskIds.addLast(taskId);
                    else
                        pendingTaskIds.addFirst(taskId);
                }

            }
        }
        if (dataStore.serviceStore.hasStore("service_download")) {
            dataStore.serviceStore.invokeAction("service_download", "download_act_init");
        }
        dataStore.setNetworkType(AppInfo.getNetworkType());
        if (dataStore.serviceStore.hasStore("service_download")) {
            dataStore.serviceStore.invokeAction("service_download", "download_act_load_stats");
        }
        
        timer = new TaskSyncer(this);
    }

    /**
     * Despite its name, this posts the task's notification with the check flag true and then
     * reports the task's current data to every listener.
     */
    private void cancelTaskNotification(int taskId) {
        notification.addNotification(taskId, true);
        notifyTaskStateChanged(dataStore.getTask(taskId));        
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int state;
        // An intent without the ucmobile_intent extra only tries to stop the service and returns
        // 2; an accepted intent returns 1.
        if (intent == null || !intent.getBooleanExtra("ucmobile_intent", false)) {
            tryStopSelf();
            state = 2;
        } else {
            if (serviceState == ServiceState.SERVICE_READY_TO_CLOSE) {
                serviceState = ServiceState.SERVICE_IDLE;
            }
            // A fresh start replaces the list with an empty one, so initTasks keeps it and
            // resumePendingTasks finds nothing to resume. A restart keeps whatever list exists.
            if (!intent.getBooleanExtra("ucmobile_restart", false)) {
                pendingTaskIds = new LinkedList();
            }
            state = 1;
        }
        return state;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // All setup runs only on the first bind. If the shell fails to load, the service stops and
        // returns no binder; if native registration fails, it throws. AppContext.context must be
        // set before the notification service is looked up through it. dataStore must exist before
        // the notifier, the video observer and initTasks use it.
        if (!bound) {
            new ComponentLoader();
            if (!ComponentLoader.loadShell(BrowserShell.BROWSERSHELL_UC)) {
                stopSelf();
                return null;
            }
            AppContext.context = this;

            foregroundNotify = new ForegroundNotifier(this);
            InvokeLaterRunnableHandler.initHandlerInMainThread();

            boolean registered = bridge.nativeRegisterSo(new NamedHandler(getClass().getName() + "226"), getDataDirBytes());
            if (!registered) throw new IllegalStateException();

            bridge.nativeConstructEventDispatcher();
            nativeReady = true;

            ContextHolder.getInstance(new PlatformInfoProvider());
            DataStore.init(new NativeDataBackend());

            NotificationManager nm = (NotificationManager) AppContext.context.getSystemService("notification");
            dataStore = DownloadServiceStore.getInstance();

            notification = new DownloadNotificationManager(this, nm, getApplication().getPackageName());
            // The notification manager is added before the video observer, so it hears every
            // change first.
            addListener(notification);

            videoObserver = new DownloadNotifier(this, dataStore);
            addListener(videoObserver);

            wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(1, getClass().getCanonicalName());

            initTasks();
            // Each of two persisted flags, when set, is cleared, turns on needResume and counts
            // its own stat. dl_31 is counted if either was set, and dl_26 on every first check.
            if (!flagsChecked) {
                if (SettingFlags.getFlag("a9736f43a707e505752a47d13de42bac")) {
                    SettingFlags.setFlag("a9736f43a707e505752a47d13de42bac", false);
                    RemoteDownloadService.needResume = true;
                    dataStore.addStats("dl_27");
                }
                if (SettingFlags.getFlag("14e907009bdacd01e8da098cd7b65b24")) {
                    SettingFlags.setFlag("14e907009bdacd01e8da098cd7b65b24", false);
                    RemoteDownloadService.needResume = true;
                    dataStore.addStats("dl_37");
                }
                if (RemoteDownloadService.needResume)   dataStore.addStats("dl_31");
                dataStore.addStats("dl_26");
                flagsChecked = true;
            }
            registerReceiver(new NotificationReceiver(this), new IntentFilter("com.ucmobile.download.notification.broadcast"));
            // The network state is refreshed and sent to native code before the connectivity
            // receiver is registered.
            updateNetworkState();
            if (connectivityReceiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(connectivityReceiver, intentFilter);
            }
            bound = true;
        }
        new StringBuilder("on bind, intent.getAction() = ").append(intent.getAction());
        // Runs on every bind, so a client using any other action gets no binder even after setup.
        return RemoteDownloadService.class.getName().equals(intent.getAction()) ? messenger.getBinder() : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means the platform does not call onRebind for later binds.
        return false;
    }

    @Override
    public void onRebind(Intent intent) {}

    @Override
    public void onDestroy() {
        // Teardown runs only if the first bind completed. Otherwise only the notifications are
        // cleared. The process is killed in both cases, which resets every static field.
        if (bound) {
            if (notification != null)
                notification.notificationManager.cancelAll();
            if (timer != null) {
                TaskSyncer taskSyncer = timer;
                taskSyncer.handler.removeCallbacks(taskSyncer.syncTask);
            }
            // Called once no matter the current count, so the lock is released only if the count
            // was exactly 1.
            releaseWakeLock();
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
            if (BrowserShell.BROWSERSHELL_UC.enabled)
                bridge.nativeUnregisterSo();
            AppContext.context = null;
        } else {
            ((NotificationManager) getSystemService("notification")).cancelAll();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The same Message goes to every client. The loop runs from the last index to the first, so
     * removing a dead messenger never shifts an entry not yet visited. Example: with three
     * clients, if index 1 throws it is removed, and the loop continues at index 0.
     */
    public final void sendToClients(Message msg) {
        new StringBuilder("sendMsgToClient what = ").append(msg.what).append(" arg1 = ").append(msg.arg1);
        if (clientMessengers.isEmpty() != true) {
            int len = clientMessengers.size() - 1;
            do {
                if (len < 0)
                    break;
                try {
                    ((Messenger)clientMessengers.get(len)).send(msg);
                } catch (RemoteException e) {
                    clientMessengers.remove(len);
                }
                --len;
            } while (true);
        }
    }

    /**
     * true builds a notification that opens the activity and hands it to ForegroundNotifier. false
     * stops the foreground state through whichever reflective method the notifier found; if
     * neither is present, nothing happens.
     */
    public final void setForegroundState(boolean start) {
        if (start) {
            Notification notification = new Notification();
            Intent intent = new Intent(this, UCMobile.class);
            notification.setLatestEventInfo(this, "Sample Download", "Sample service", PendingIntent.getActivity(this, 0, intent, 0));
            foregroundNotify.startForeground(notification);
        } else {
            ForegroundNotifier notifier = foregroundNotify;
            // Prefer stopForeground; otherwise fall back to setForeground(false) and cancel the notification.
            if (notifier.stopForegroundMethod != null) {
                notifier.stopForegroundArgs[0] = Boolean.TRUE;
                try {
                    notifier.stopForegroundMethod.invoke(notifier.service, notifier.stopForegroundArgs);
                } catch (Throwable e) {
                    ErrorReporter.report();
                }
            } else if (notifier.notificationManager != null) {
                notifier.notificationManager.cancel(1000);
                notifier.setForegroundArgs[0] = Boolean.FALSE;
                try {
                    notifier.setForegroundMethod.invoke(notifier.service, notifier.setForegroundArgs);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }
    }

    /**
     * Returns true only when the network info for type 0 reports SUSPENDED. A missing manager,
     * missing info or any exception gives false.
     */
    final boolean isNetworkSuspended() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
            if (connectivityManager == null)
                return false;
            NetworkInfo networkinfo = connectivityManager.getNetworkInfo(0);
            if (networkinfo == null)
                return false;
            if (networkinfo.getState() == NetworkInfo.State.SUSPENDED)
                return true;
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return false;
    }

    /**
     * With no active network it records NONE, returns false and tells native code nothing.
     * Otherwise every non-Wi-Fi type counts as MOBILE, and the APN proxy is sent to native code as
     * message 20000, with an empty array when there is no proxy.
     */
    final boolean updateNetworkState() {
        NetworkInfo netInfo = AppInfo.getActiveNetworkInfo();
        if (netInfo == null) {
            networkType = NetworkType.NONE;
            return false;
        } else {
            new StringBuilder("netInfo.getType = ").append(netInfo.getType());
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.WIFI;
            } else {
                networkType = NetworkType.MOBILE;
            }
            String apn = SystemHelper.getApnProxy();
            byte pchAPN[] = new byte[0];
            if (!StringUtils2.isEmpty(apn)) {
                try {
                    pchAPN = apn.getBytes("UTF-8");
                } catch (Exception e) {}
            }
            bridge.sendNativeMessage(20000, 0, pchAPN);
            return true;
        }
    }

    /**
     * Stops only in SERVICE_READY_TO_CLOSE. Before the first bind it stops at once. After it, the
     * service also needs no clients and no active tasks, and then clears the store first.
     */
    public final void tryStopSelf() {
        new StringBuilder("try to stop self ").append(serviceState);
        if (serviceState != ServiceState.SERVICE_READY_TO_CLOSE)
            return;
        if (!bound)
            stopSelf();
        else if (clientMessengers.size() == 0 && dataStore.countActiveTasks() == 0) {
            dataStore.clear();
            stopSelf();
        }
    }

    /**
     * Asks the store to start the task. If that succeeds, the task's group is runnable and it is
     * not a restart, a notification is posted with isCheckWifi. Either way, the task's current
     * data is cached and sent to every client as 1016, so clients see the result even when
     * starting failed.
     */
    final void startTask(int taskId, boolean isRestarted, boolean isCheckWifi) {
        boolean doStart;
        if (dataStore.serviceStore.hasStore("service_download")) {
            dataStore.serviceStore.putInt("service_download", "download_taskid", taskId);
            doStart = dataStore.serviceStore.invokeAction("service_download", "download_act_start_task");
        } else {
            doStart = false;
        }
        DownloadTaskData taskData;
        if (doStart) {
            taskData = dataStore.getTask(taskId);
            int downloadGroup = taskData.getInt("download_group");
            if (DownloadStates.isRunnableState(downloadGroup) && !isRestarted)
                notification.addNotification(taskId, isCheckWifi);
        } else {
            taskData = dataStore.getTask(taskId);
        }
        DownloadTaskExCache.getInstance().cacheTask(taskData);
        Message updateMsg = Message.obtain(null, 1016);
        updateMsg.setData(taskData.bundle);
        sendToClients(updateMsg);
    }

    /**
     * Pausing is only a store action here; the pending and stopped sets are managed by the
     * callers.
     */
    final void pauseTask(int taskId) {
        if (dataStore.serviceStore.hasStore("service_download")) {
            dataStore.serviceStore.putInt("service_download", "download_taskid", taskId);
            dataStore.serviceStore.invokeAction("service_download", "download_act_pause_task");
        }
    }

    /**
     * Removes the task from both resume sets; a task in neither is unaffected.
     */
    public final void forgetTask(int taskId) {
        UCAssert.mustOk(!closing);
        pendingTaskSet.remove(taskId);
        stoppedTaskIds.remove(taskId);
    }

    public final void addPendingTask(int taskId) {
        UCAssert.mustOk(!closing);
        pendingTaskSet.add(taskId);
    }

    /**
     * Restarts every queued task, empties the set and sends one 1041 message. An empty set sends
     * nothing.
     */
    public final void flushPendingTasks() {
        UCAssert.mustOk(!closing);
        if (pendingTaskSet != null && !pendingTaskSet.isEmpty()) {
            Iterator i = pendingTaskSet.iterator();
            do {
                if (!i.hasNext())
                    break;
                Integer pendingTaskId = (Integer)i.next();
                if (pendingTaskId != null)
                    startTask(pendingTaskId.intValue(), false, true);
            } while (true);     
            pendingTaskSet.clear();
            Message stateMsg = Message.obtain();
            stateMsg.what = 1041;
            sendToClients(stateMsg);
        }
    }

    /**
     * Acts only when the bundle turns Wi-Fi-only on; turning it off does nothing here. If the
     * refreshed network is not Wi-Fi, each task with an active download_group is paused and queued
     * in pendingTaskSet, and one 1043 message follows if any was paused.
     */
    public final void onWifiOnlyChanged(Bundle bundle) {
        boolean wifiOnly = false;
        UCAssert.mustOk(!closing);
        if (!closing) {
            if (bundle.getInt("download_task_wifi_only", 0) == 1)
                wifiOnly = true;
            if (wifiOnly) {
                updateNetworkState();
                if (networkType != NetworkType.WIFI) {
                    boolean flag1 = false;
                    int[] taskids = dataStore.getActiveTaskIds();
                    for (int i = 0; i < taskids.length; i++) {
                        int curid = taskids[i];
                        int flag = dataStore.getInt(curid, "download_group", 0);
                        if (DownloadStates.isActiveState(flag)) {
                            pauseTask(curid);
                            addPendingTask(taskids[i]);
                            flag1 = true;
                        }
                    }
                    if (flag1)
                      sendToClients(Message.obtain(null, 1043));
                }
            }
        }
    }

    /**
     * Created lazily, so the notify methods work even before any listener is added.
     */
    final List getListeners() {
        if (listeners == null)
            listeners = new ArrayList();
        return listeners;
    }

    private void addListener(TaskChangeListener listener) {
        // A listener already in the list is not added twice, so it is notified once per event.
        if (!getListeners().contains(listener))
            getListeners().add(listener);
    }

    /**
     * Listeners run in the order added, synchronously on the caller's thread.
     */
    public final void notifyTaskChanged(DownloadTaskData taskData, boolean wakeup) {
        for (Iterator i = getListeners().iterator(); i.hasNext(); ) {
            ((TaskChangeListener)i.next()).onTaskUpdated(taskData, wakeup);
        }
    }

    public final void notifyTaskAdded(DownloadTaskData taskData) {
        for (Iterator i = getListeners().iterator(); i.hasNext(); ) {
            ((TaskChangeListener)i.next()).onTaskAdded(taskData);
        }
    }

    public final void notifyTaskStateChanged(DownloadTaskData taskData) {
        for (Iterator i = getListeners().iterator(); i.hasNext(); ) {
            ((TaskChangeListener)i.next()).onTaskChanged(taskData);
        }
    }

    /**
     * Only the id is passed, since the task's data may no longer be available.
     */
    public final void notifyTaskIdRemoved(int taskId) {
        for (Iterator i = getListeners().iterator(); i.hasNext(); ) {
            ((TaskChangeListener)i.next()).onTaskRemoved(taskId);
        }
    }

}
