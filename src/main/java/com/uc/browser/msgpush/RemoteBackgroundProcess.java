/*
 * Android service that hosts background tasks in its process and reaches native data through the
 * data bridge. onCreate sets up shared state and native startup, then starts task 0. Each start
 * command either saves switch settings or records a message action, then checks the two switches
 * and shuts down if either is "0". Bound clients talk through a Messenger whose handler starts,
 * stops and subscribes to tasks in the static list, and one second after each bind the same switch
 * test runs again.
 */
package com.uc.browser.msgpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.BrowserShell;
import com.uc.browser.ComponentLoader;
import com.uc.browser.CrashHandler;
import com.uc.framework.NamedHandler;
import com.uc.net.http.ProxyMonitor;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.ForegroundNotifier;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.text.StringUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

public class RemoteBackgroundProcess extends Service implements TaskCallback {
    private static boolean created = false;
    /**
     * Static, so the handler's static calls and the service share it. Lookup returns the first
     * task whose id matches.
     */
    private static ArrayList tasks = new ArrayList();
    private boolean showNotification = false;
    private final Messenger messenger = new Messenger(new MessengerHandler(this));

    /**
     * Creates a task only when no task matches the id. Id 0 is the only id with a task to create,
     * so any other unknown id does nothing.
     */
    final void startTask(int i) {
        BackgroundTask findTask = findTask(i);
        if (findTask == null) {
            switch (i) {
                case 0:
                    findTask = new MsgPushManager(this);
                    break;
            }
            if (findTask != null) {
                findTask.owner = this;
                tasks.add(findTask);
            }
        }
        // Starting only a stopped task means repeated calls from onCreate, onStartCommand and the
        // handler never restart a running one.
        if (findTask != null && !findTask.running) {
            findTask.start();
        }
    }

    /**
     * When the task is running, stop() calls back onTaskStopped, which re-enters this method,
     * finds running false and removes the task. The outer remove then finds nothing to remove.
     */
    static void stopTask(int i) {
        BackgroundTask findTask = findTask(i);
        if (findTask != null && findTask.id == i) {
            if (findTask.running) {
                findTask.stop();
            }
            tasks.remove(findTask);
        }
    }

    static BackgroundTask findTask(int i) {
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            BackgroundTask backgroundTask = (BackgroundTask) it.next();
            if (backgroundTask != null && backgroundTask.id == i) {
                return backgroundTask;
            }
        }
        return null;
    }

    /**
     * Returns null when the key is absent, and the "0" checks treat null as enabled.
     */
    public static String getSetting(String str) {
        return RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.SETTINGS).getString(str);
    }

    /**
     * Read-modify-write of the whole settings bundle, since putData resends every key and not just
     * the changed one.
     */
    private static void putSetting(String str, String str2) {
        Bundle data = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.SETTINGS);
        data.putString(str, str2);
        RemoteBackgroundProcessDataBridge.getInstance().putData(DataType.SETTINGS, data);
    }

    /**
     * Copies only non-empty extras, so one intent can update a single switch without clearing the
     * others. Callers must make sure extras is non-null.
     */
    private static void saveSettings(Intent intent) {
        String string = intent.getExtras().getString("SETTING_MSG_ENABLE");
        if (!StringUtils2.isEmpty(string)) {
            putSetting("SETTING_MSG_ENABLE", string);
        }
        String string2 = intent.getExtras().getString("enable_bkg_process");
        if (!StringUtils2.isEmpty(string2)) {
            putSetting("enable_bkg_process", string2);
        }
        String string3 = intent.getExtras().getString("enable_bkg_msg");
        if (!StringUtils2.isEmpty(string3)) {
            putSetting("enable_bkg_msg", string3);
        }
    }

    @Override
    public void onCreate() {
        created = true;
        ProxyMonitor.register(this);
        AppContext.context = this;
        CrashHandler.recordStartTime();
        DeviceInfo2.setContext(this);
        RemoteBackgroundProcessDataBridge instance = RemoteBackgroundProcessDataBridge.getInstance();
        new ComponentLoader();
        // If the browser shell is not enabled, the process kills itself here, before any task
        // starts.
        if (ComponentLoader.isBrowserShellEnabled(BrowserShell.BROWSERSHELL_UC)) {
            JNIProxy.getInstance();
            instance.nativeStartup(new NamedHandler(instance.getClass().getName() + "66"));
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (this.showNotification) {
            ForegroundNotifier foregroundNotifier = new ForegroundNotifier(this);
            Notification notification = new Notification();
            notification.setLatestEventInfo(this, "UC Download", "UC service", PendingIntent.getActivity(this, 0, new Intent(this, UCMobile.class), 0));
            foregroundNotifier.show(notification);
        }
        startTask(0);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // 1 and 2 are the Service values START_STICKY and START_NOT_STICKY: the service is sticky
        // while the switches allow running and not sticky after shutdown.
        int i3 = 1;
        if (intent != null && intent.getExtras() != null) {
            // Type 1 carries switch settings and type 2 carries a message action. Any other value,
            // including 0 when the extra is missing, goes straight to the switch check.
            switch (Integer.valueOf(intent.getExtras().getInt("key_start_intetn_type"))) {
                case 1:
                    saveSettings(intent);
                    break;
                case 2:
                    StringBuilder stringBuilder = new StringBuilder("service start received ACTION:");
                    ActionType[] values = ActionType.values();
                    int i4 = intent.getExtras().getInt("ACTION");
                    // A missing ACTION extra reads as 0 and counts as Receive. An index outside 0
                    // to 2 skips both the stats step and the URL step.
                    if (i4 < 0 || i4 >= values.length) {
                        break;
                    }
                    stringBuilder.append(values[i4].name());
                    ActionType actionType = values[i4];
                    // Each action maps to its own event code, which is added to the native stats
                    // through an ADD_EVENT command.
                    String str = ActionType.Receive == actionType ? "egc_001" : ActionType.Click == actionType ? "egc_002" : ActionType.Delete == actionType ? "egc_003" : null;
                    if (str != null) {
                        RemoteBackgroundProcessDataBridge.getInstance().nativeExecuteCommand(DataType.STATS - 1, CommandType.ADD_EVENT - 1, new Object[]{str});
                    }
                    ActionType actionType2 = values[i4];
                    if (ActionType.Click == actionType2) {
                        String string = intent.getExtras().getString("NU");
                        if (string != null) {
                            String str2 = intent.getPackage();
                            if (!(string == null || str2 == null)) {
                                try {
                                    Intent intent2 = new Intent();
                                    intent2.setAction("com.MelvaLor.intent.action.INVOKE");
                                    intent2.setPackage(str2);
                                    intent2.putExtra("tp", "UCM_OPENURL");
                                    intent2.putExtra("openurl", URLEncoder.encode(string));
                                    intent2.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK");
                                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android
                                    // requires when an activity is started from a Service context.
                                    intent2.addFlags(268435456);
                                    startActivity(intent2);
                                } catch (Exception e) {
                                    ErrorReporter.reportError();
                                }
                            }
                        }
                        break;
                    }
                    break;
            }
        }
        String setting = getSetting("enable_bkg_process");
        String setting2 = getSetting("SETTING_MSG_ENABLE");
        new StringBuilder("backgroundProcessSwitch is: ").append(setting).append(" ,settingSwitch is: ").append(setting2);
        // Only a value of exactly "0" disables, so null or any other value keeps the service
        // running. For example, enable_bkg_process "0" with SETTING_MSG_ENABLE "1" still shuts
        // down.
        if ("0".equals(setting) || "0".equals(setting2)) {
            shutdown();
            i3 = 2;
        } else {
            startTask(0);
            super.onStartCommand(intent, i, i2);
            // stopSelf ends the started state, and onDestroy is empty, so running tasks are not
            // stopped when the service is destroyed.
            stopSelf();
        }
        return i3;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind schedules a switch check one second later on a fresh handler. It then returns
        // the Messenger binder through which MessengerHandler receives client messages.
        new NamedHandler(getClass().getName() + "441").postDelayed(new SwitchCheckTask(this), 1000);
        return this.messenger.getBinder();
    }

    @Override
    public final void onTaskStopped(BackgroundTask backgroundTask) {
        if (backgroundTask != null) {
            stopTask(backgroundTask.id);
        }
    }

    @Override
    public final void shutdown() {
        try {
            // The loop iterates a copy because each stop() calls back into stopTask, which removes
            // the task from tasks. Iterating the live list would throw
            // ConcurrentModificationException.
            Iterator it = new ArrayList(tasks).iterator();
            while (it.hasNext()) {
                BackgroundTask backgroundTask = (BackgroundTask) it.next();
                if (backgroundTask != null && backgroundTask.running) {
                    backgroundTask.stop();
                }
            }
            stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
    }

    public static boolean getCreated() {
        return created;
    }

    /**
     * Adds i to the counter stored as a decimal string under the htll stats key, starting from i
     * when the key is absent. For example, a stored "5" with i = 3 becomes "8". A zero increment
     * or a null name does nothing. A non-numeric stored value throws NumberFormatException, which
     * is reported.
     */
    public static void addCounter(String str, int i) {
        if (str != null) {
            if (i != 0) {
                try {
                    RemoteBackgroundProcessDataBridge instance = RemoteBackgroundProcessDataBridge.getInstance();
                    if (instance != null) {
                        Bundle data = instance.getData(DataType.STATS);
                        String string = data.getString("htll");
                        data.putString("htll", string == null ? String.valueOf(i) : String.valueOf(Integer.parseInt(string) + i));
                        instance.putData(DataType.STATS, data);
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError();
                }
            }
        }
    }
}
