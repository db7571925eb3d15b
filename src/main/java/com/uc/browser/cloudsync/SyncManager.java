/*
 * Single coordinator that owns one sync task per registered type and relays task progress to
 * registered callbacks. registerListener must run first: it binds a callback and, for types 1, 2
 * and 8, the task singleton, and makes this manager that task's listener. syncAll starts every
 * enabled task under one shared completion counter, and trySync starts a single type with its own
 * callback; shouldSync throttles both. Panel events clear or re-enable every task. onProgress
 * moves updates to the UI thread, where SyncUiRunnable hands them to the type's callback and,
 * after syncAll, to the type-0 callback.
 */
package com.uc.browser.cloudsync;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.panel.OnPanelEventListener;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountNotifier;
import com.uc.browser.account.AccountStore;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.settings.SettingSyncTask;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncManager
    implements OnPanelEventListener, SyncListener
{

    /**
     * Registers with the account notifier under id 3 and arms the repeating timer, which only sets
     * timerFired when it fires.
     */
    private SyncManager()
    {
        TAG = SyncManager.class.getName();
        tasks = null;
        listeners = null;
        pendingTasks = new AtomicInteger(0);
        waitingForCallbacks = false;
        forceSync = false;
        firstRunChecked = false;
        timerFired = false;
        listeners = new SparseArray();
        tasks = new SparseArray();
        AccountNotifier.getInstance().addListener(3, this);
        timer.schedule(0x36ee80L);
    }

    /**
     * The first call creates the manager and so starts its timer.
     */
    public static SyncManager getInstance()
    {
        if(instance == null)
            instance = new SyncManager();
        return instance;
    }

    /**
     * Null callbacks are ignored. Type 0 only stores a callback, which is the aggregate receiver
     * during syncAll. Types 1, 2 and 8 also bind their task, and any other type is dropped.
     * Registering a type again replaces its callback.
     */
    public final void registerListener(int cloudsyncType, CloudSyncCallback cloudsynccallback)
    {
    	if(listeners == null || cloudsynccallback == null || tasks == null)
            return;
        switch(cloudsyncType)
        {
        default:
            break;

        case 0: // '\0'
            listeners.put(cloudsyncType, cloudsynccallback);
            break;

        case 1: // '\001'
            listeners.put(cloudsyncType, cloudsynccallback);
            tasks.put(cloudsyncType, BookmarkUploadTask.getInstance());
            BookmarkUploadTask.getInstance().listener = this;
            break;

        case 2: // '\002'
            listeners.put(cloudsyncType, cloudsynccallback);
            tasks.put(cloudsyncType, BookmarkSyncTask.getInstance());
            BookmarkSyncTask.getInstance().listener = this;
            break;

        case 8: // '\b'
            listeners.put(cloudsyncType, cloudsynccallback);
            tasks.put(cloudsyncType, SettingSyncTask.getInstance());
            SettingSyncTask.getInstance().listener = this;
            break;
        }
    }

    /**
     * Needs a stored account and a passing throttle check. Then, under the manager lock, the
     * pending counter is reset and each task is started if its type is enabled (or startSyncType
     * is 1) and isEnabled returns true.
     */
    public final void syncAll(int startSyncType)
    {
        AccountController accountController = AccountController.getInstance();
        if(AccountStore.loadLatestAccount() != null)
        {
            boolean result = shouldSync(startSyncType);
            if(result)
            {
                SyncCompletionCallback dialog = new SyncCompletionCallback(this);
                synchronized(this)
                {
                    pendingTasks.set(0);
                    SyncTask syncTask = null;
                    for(int param = 0; param < tasks.size(); param++)
                    {
                        syncTask = (SyncTask)tasks.valueAt(param);
                        boolean syncEnabled = isSyncEnabled(syncTask.syncType, startSyncType);
                        if(syncEnabled && syncTask.isEnabled())
                        {
                            // Counted before startSync because the callback may decrement the
                            // counter during that call, as BookmarkSyncTask does.
                            pendingTasks.incrementAndGet();
                            syncTask.onStart();
                            // Here the bookmark task always starts in mode 1, so its two-step
                            // exchange runs.
                            if(syncTask instanceof BookmarkSyncTask)
                                ((BookmarkSyncTask)syncTask).setSyncMode(1);
                            syncTask.startSync(startSyncType, dialog);
                        }
                    }

                }
                // Makes SyncUiRunnable also notify the type-0 callback; trySync clears it again.
                waitingForCallbacks = true;
                AccountNotifier.getInstance();
                AccountNotifier.checkTicket();
            }
        }
    }

    /**
     * Only flow 3 is throttled: it passes once more than 60,000 ms (fast network) or 300,000 ms
     * (otherwise) have passed since the last accepted check. Example: on a fast network, a call
     * 45,000 ms after the last accepted one returns false and leaves lastCheckTime unchanged.
     * Every accepted call, of any flow, restarts the interval.
     */
    private static boolean shouldSync(int flow)
    {
        boolean result = false;
        if(flow != 3)
        {
            lastCheckTime = System.currentTimeMillis();
            result = true;
        } else
        {
            long timeInterval = AppInfo.isFastNetwork() ? 0xea60L : 0x493e0L;
            long time = System.currentTimeMillis();
            if(time - lastCheckTime > timeInterval)
            {
                lastCheckTime = System.currentTimeMillis();
                result = true;
            }
        }
        return result;
    }

    /**
     * Type 1 as the start type overrides the stored per-type setting; otherwise that setting must
     * equal 1.
     */
    private static boolean isSyncEnabled(int cloudsyncType, int i)
    {
        return i == 1 || CloudSyncModel.getSyncSetting(cloudsyncType) == 1;
    }

    /**
     * Runs only when logged in. While in the background or screen-locked, it also needs
     * isCdOffNetSwitchOpen to be false. The throttle and enabled checks use syncResult as the
     * flow, which is also passed to startSync.
     */
    public final void trySync(int startSyncType, int cloudSyncType, int syncResult)
    {
        boolean result = false;
        AccountController accountController = AccountController.getInstance();
        result = AccountController.isLoggedIn();
        if(result)
        {
            result = SystemHelper.isRunnningInBackgroundOrScreenLock();
            if(!result || !SettingModel.isCdOffNetSwitchOpen())
            {
                result = shouldSync(syncResult);
                if(result)
                {
                    // Done once per manager: when the flags show a new install that is not the
                    // first install, sync settings are checked and reset before the enabled check.
                    if(!firstRunChecked)
                    {
                        firstRunChecked = true;
                        boolean value = SettingModel.getBooleanValueByKey("InstallIsFirstInstall", false);
                        value = !value && SettingModel.getBooleanValueByKey("InstallIsNewInstall", false);
                        if(value)
                            CloudSyncModel.checkAndResetSetting();
                    }
                    result = isSyncEnabled(cloudSyncType, syncResult);
                    if(result)
                    {
                        SyncTask syncTask = (SyncTask)tasks.get(cloudSyncType);
                        if(syncTask != null)
                        {
                            // For the bookmark type, startSyncType is used as the exchange mode
                            // (1, 2 or 3).
                            if(cloudSyncType == 2)
                                ((BookmarkSyncTask)syncTask).setSyncMode(startSyncType);
                            SyncRetryCallback syncretrycallback = new SyncRetryCallback(this, cloudSyncType, syncResult);
                            syncTask.onStart();
                            syncTask.startSync(syncResult, syncretrycallback);
                            // A single-type sync does not feed the type-0 callback.
                            waitingForCallbacks = false;
                            AccountNotifier.getInstance();
                            AccountNotifier.checkTicket();
                        }
                    }
                }
            }
        }
    }

    /**
     * 102 is forwarded unchanged. 103 empties the channel queue, clears every task's state and
     * then forwards. 101 and 105 re-enable every task and tell each callback to start or stop
     * according to a stored flag. They then broadcast 101 and schedule SyncPeriodicRunnable, which
     * runs syncAll(3), with a delay of 200.
     */
    @Override
    public final void onPanelEvent(int event, int param2, int param3)
    {
        switch(event)
        {
        case 102: // 'f'
            notifyListeners(event, param2, param3);
            break;

        case 103: // 'g'
            ChannelManager channelManager = ChannelManager.getInstance();
            if(channelManager.tasks != null)
                channelManager.tasks.clear();
            if(tasks != null)
            {
                for(int i = 0; i < tasks.size(); i++)
                {
                    SyncTask syncTask = (SyncTask)tasks.valueAt(i);
                    if(syncTask != null)
                        syncTask.clearSyncState();
                }

            }
            notifyListeners(event, param2, param3);
            break;

        case 101: // 'e'
        case 105: // 'i'
            if(tasks != null)
            {
                for(int k = 0; k < tasks.size(); k++)
                {
                    SyncTask synctask1 = (SyncTask)tasks.valueAt(k);
                    if(synctask1 != null)
                        synctask1.enableSync();
                }

            }
            // Callbacks get onSyncStart when the stored flag is unset (default false) and
            // onSyncStop when it is set.
            boolean enable = !SettingFlags.getBoolean("1909c26db08c1888e0a1800490e0ad15", false);
            if(enable)
            {
	            for(int position = 0; position < listeners.size(); position++)
	            {
	            	CloudSyncCallback cloudsynccallback = (CloudSyncCallback)listeners.valueAt(position);
	                if(cloudsynccallback != null)
	                    cloudsynccallback.onSyncStart();
	            }
            }else{
                for(int position = 0; position < listeners.size(); position++)
                {
	                CloudSyncCallback cloudsynccallback1 = (CloudSyncCallback)listeners.valueAt(position);
	                if(cloudsynccallback1 != null)
	                    cloudsynccallback1.onSyncStop();
                }
            }
            // Broadcast as 101 with zero arguments, including for event 105.
            notifyListeners(101, 0, 0);
            TaskScheduler.schedule(2, new SyncPeriodicRunnable(this), 200L);
            break;

        default:
            break;
        }
    }

    /**
     * 获取同步描述
     * 
     * @return 同步描述字符串
     */
    public static String getSyncDescription()
    {
        // Joins the labels of open sync items. Types 1 and 2 map to theme strings 314 and 1974,
        // other types are skipped, and the separator string 31 goes before a label once text
        // exists. Example: open items [2, 5, 1] give label 1974, separator, label 314. With no
        // label at all, string 1377 is returned.
        String description = "";
        String itemDesc;
        ArrayList items = CloudSyncModel.getAllOpenSyncItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                int synctype = ((Integer) items.get(i)).intValue();
                switch (synctype) {
                case 1:
                    ThemeManager.getInstance().getResources();
                    itemDesc = ThemeResources.getString(314);
                    break;
                case 2:
                    ThemeManager.getInstance().getResources();
                    itemDesc = ThemeResources.getString(1974);
                    break;
                default:
                    itemDesc = "";
                    break;
                }
                if (TextUtils.isEmpty(itemDesc))
                    continue;
                if (i > 0 && !TextUtils.isEmpty(description)){
                    ThemeManager.getInstance().getResources();
            		itemDesc = ThemeResources.getString(31) + itemDesc;
                	}

                description += itemDesc;
            }

        }
        if (TextUtils.isEmpty(description)) {
            ThemeManager.getInstance().getResources();
        	description = ThemeResources.getString(1377);
        }
        return description;
    }

    @Override
    public final void onProgress(int syncType, int what, int action, int progress)
    {
        ((Activity)AppContext.context).runOnUiThread(new SyncUiRunnable(this, syncType, action, what, progress));
    }

    /**
     * Sends the event to every registered callback in ascending key order, skipping null entries.
     */
    private void notifyListeners(int cloudsyncType, int cloudsyncType1, int cloudsyncType2)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            CloudSyncCallback cloudsynccallback = (CloudSyncCallback)listeners.valueAt(i);
            if(cloudsynccallback != null)
                cloudsynccallback.onSyncStateChanged(cloudsyncType, cloudsyncType1, cloudsyncType2);
        }

    }

    private final String TAG;
    private static SyncManager instance = null;
    /**
     * Tasks by sync type, filled only by registerListener.
     */
    private SparseArray tasks;
    /**
     * Callbacks by sync type; SyncUiRunnable and SyncRetryCallback also read it.
     */
    SparseArray listeners;
    /**
     * Number of tasks started by the current syncAll whose completion callback has not yet run.
     */
    AtomicInteger pendingTasks;
    /**
     * True after syncAll and false after trySync; decides whether SyncUiRunnable also updates the
     * type-0 callback.
     */
    boolean waitingForCallbacks;
    public boolean forceSync;
    private boolean firstRunChecked;
    /**
     * Set by SyncTimerCallback each time the timer fires.
     */
    public boolean timerFired;
    DelayedRunner timer = new DelayedRunner(new SyncTimerCallback(this));
    /**
     * Static, so all flows share one throttle window. It starts at 0, so the first flow-3 check
     * passes.
     */
    private static long lastCheckTime;

}
