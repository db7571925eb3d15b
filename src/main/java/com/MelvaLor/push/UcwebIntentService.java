/*
 * Push service that receives raw push payloads, parses them, records stats, and after an optional
 * random delay decides per message whether to show a system notification, start a log upload,
 * broadcast the message inside the app, or store it for later reporting. onMessage parses and
 * schedules a task on the named handler, and that task ends in the static handleMessage, which
 * reads and writes the service's notifier and uploadThread fields. The upload slot keeps at most
 * one upload started from here running at a time, and uploadLog zips one path from the app data
 * directory and sends it.
 */
package com.MelvaLor.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.MelvaLor.model.SettingFlags;
import com.uc.GlobalConst;
import com.uc.browser.ErrorLogUploader;
import com.uc.browser.openwifi.NetworkHelper;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.file.ZipUtil;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.UcwebBaseIntentService;
import com.ucweb.message.UcwebRegister;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class UcwebIntentService extends UcwebBaseIntentService {

    /**
     * Non-null while an upload started by handleMessage is held; no new upload starts until
     * clearUploadThread resets it.
     */
    Thread uploadThread;
    private NamedHandler handler;
    /**
     * Created on the first shown notification and reused afterwards.
     */
    PushNotifier notifier;

    /**
     * Empties the upload slot so a later log request can start another upload; always returns
     * null.
     */
    static Thread clearUploadThread(UcwebIntentService service) {
        service.uploadThread = null;
        return null;
    }

    /**
     * Runs in order: the browser state picks which extras switch enables a notification, fatigue
     * and flag checks may suppress it, then the update, broadcast, business-store and ntf branches
     * each test their own condition, so one message can take several of them.
     */
    static void handleMessage(UcwebIntentService service, PushMessage msg) {
        Context appContext = service.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
        // 0: 浏览器未运行, 1: 浏览器在最前面的任务中, 2: 浏览器在后台任务中
        int browserState = 0;
        if (activityManager != null) {
            int index = 0;
            // Scans up to 100 running tasks; a task matches only when both its top and base
            // activity belong to this app. Tasks with a null top or base are skipped without
            // advancing the index, so a match at index 0 gives state 1 and one at index 3 gives 2.
            for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(100)) {
                ComponentName topActivity = info.topActivity;
                ComponentName baseActivity = info.baseActivity;
                if (topActivity != null && baseActivity != null) {
                    String topPackage = topActivity.getPackageName();
                    String basePackage = baseActivity.getPackageName();
                    if (StringUtils2.isNotEmpty(topPackage) && topPackage.equals(appContext.getPackageName())
                            && StringUtils2.isNotEmpty(basePackage)
                            && basePackage.equals(appContext.getPackageName())) {
                        browserState = index == 0 ? 1 : 2;
                        break;
                    }
                    index++;
                }
            }
        }
        // An empty bus counts as the default, so upd with no bus is treated as an update.
        boolean isDefaultBus = "def".equals(msg.bus) || StringUtils2.isEmpty(msg.bus);
        boolean isUpdate = "upd".equals(msg.cmd) && isDefaultBus;
        boolean isNotify = "ntf".equals(msg.cmd);
        // Only messages that are neither updates nor ntf are broadcast; the not-running case below
        // turns this off again.
        boolean sendBroadcast = !isUpdate && !isNotify;
        boolean saveBusiness;
        boolean showNotification;
        // Each state records bs and reads its own switch from extras, unactive when not running,
        // fg in front, bg behind, where only value 1 shows a notification. When not running,
        // messages that are neither ntf nor updates are kept for later reporting instead of being
        // broadcast.
        switch (browserState) {
            case 0:
                PushStatsCache.getInstance().recordDefault(msg.messageId, "bs", "0");
                showNotification = StringUtils2.toInt((String) msg.extras.get("unactive"), 0) == 1;
                saveBusiness = !"ntf".equals(msg.cmd) && !isUpdate;
                sendBroadcast = false;
                break;
            case 1:
                PushStatsCache.getInstance().recordDefault(msg.messageId, "bs", "1");
                showNotification = StringUtils2.toInt((String) msg.extras.get("fg"), 0) == 1;
                saveBusiness = false;
                break;
            case 2:
                PushStatsCache.getInstance().recordDefault(msg.messageId, "bs", "2");
                showNotification = StringUtils2.toInt((String) msg.extras.get("bg"), 0) == 1;
                saveBusiness = false;
                break;
            default:
                saveBusiness = false;
                showNotification = true;
                break;
        }
        if (showNotification) {
            boolean ignored = false;
            // Unless forceShow is 1, the daily counter is rolled to a new day if needed; reaching
            // fatigueLimit records ig 1, a set setting flag records ig 2, and either one
            // suppresses the notification.
            if (StringUtils2.toInt((String) msg.extras.get("forceShow"), 0) != 1) {
                PushTrafficManager counter = PushTrafficManager.getInstance();
                counter.checkNewDay();
                if (counter.pushCount >= counter.fatigueLimit) {
                    PushStatsCache.getInstance().recordDefault(msg.messageId, "ig", "1");
                    ignored = true;
                } else if (SettingFlags.getFlagDirectly("35a836c22946901d4465aacce593ca0c")) {
                    PushStatsCache.getInstance().recordDefault(msg.messageId, "ig", "2");
                    ignored = true;
                }
            }
            if (!ignored) {
                PushStatsCache.getInstance().recordDefault(msg.messageId, "ig", "0");
                if (service.notifier == null) {
                    service.notifier = new PushNotifier();
                }
                PushNotifier notifier = service.notifier;
                if (service != null && msg != null) {
                    int openWith = StringUtils2.toInt((String) msg.extras.get("openWith"), 0);
                    // Only openWith 1 or 2 produce a notification; other values show nothing and
                    // record no error.
                    if (openWith == 1 || openWith == 2) {
                        String title = (String) msg.extras.get("title");
                        String text = (String) msg.extras.get("text");
                        boolean titleEmpty = StringUtils2.isEmpty(title);
                        boolean textEmpty = StringUtils2.isEmpty(text);
                        if (!titleEmpty && !textEmpty) {
                            // 仅在 wifi 下且带图标时先下载图标再显示通知
                            if (NetworkHelper.isWifiConnected(service)
                                    && (msg != null && msg.extras != null ? StringUtils2.isNotEmpty((String) msg.extras.get("icon")) : false)) {
                                // The one-element array is shared by IconSaveTask and NotifyTask,
                                // carrying the icon result from the download to the code that
                                // shows the notification.
                                PushStatsCache.getInstance().recordStats(6, msg);
                                String iconPath = PushNotifier.buildPushMessage(msg);
                                Object[] result = new Object[1];
                                TaskScheduler.postWithCallback(1, new IconSaveTask(notifier, result, msg, iconPath),
                                        new NotifyTask(notifier, service, msg, result));
                            } else {
                                // Without wifi or an icon the notification is shown right away
                                // with no icon.
                                PushNotifier.showNotification(service, msg, null);
                            }
                        } else {
                            // Missing text suppresses the notification and records err, e.g. both
                            // title and text empty gives e_nt,e_nc.
                            String error = "";
                            if (titleEmpty) {
                                error = error + "e_nt,";
                            }
                            if (textEmpty) {
                                error = error + "e_nc";
                            }
                            PushStatsCache.getInstance().recordDefault(msg.messageId, "err", error);
                        }
                    }
                }
            }
        }
        // Update messages whose data has type log ask for a file under the data directory to be
        // uploaded.
        if (isUpdate) {
            try {
                JSONObject data = new JSONObject(msg.data);
                if ("log".equals(data.optString("type"))) {
                    HashMap params = new HashMap<>();
                    params.put("url", data.optString("url"));
                    params.put("path", data.optString("path"));
                    params.put("upn", data.optString("upn"));
                    params.put("dsf", data.optString("dsf"));
                    params.put("fu", data.optString("fu"));
                    // Starts an upload only when none is held, url and path are non-empty, and
                    // wifi is on or fu is non-zero.
                    if (!params.isEmpty() && service.uploadThread == null) {
                        int forceUpload = StringUtils2.toInt((String) params.get("fu"), 0);
                        String url = (String) params.get("url");
                        String path = (String) params.get("path");
                        if (!StringUtils2.isEmpty(url) && !StringUtils2.isEmpty(path)
                                && (NetworkHelper.isWifiConnected(service.getApplicationContext()) || forceUpload != 0)) {
                            service.uploadThread = new ServiceSyncThread(service, params);
                            service.uploadThread.start();
                        }
                    }
                }
            } catch (Throwable e) {
                // Bad or non-JSON data is reported and the remaining branches still run.
                ErrorReporter.reportError();
            }
        }
        // Restricted to this app's package and carrying the JSON form; UcwebPushManager.onReceive
        // treats it as a pass-through message because notify_push is not set.
        if (sendBroadcast && !StringUtils2.isEmpty(msg.cmd) && !StringUtils2.isEmpty(msg.data)) {
            Intent intent = new Intent("com.MelvaLor.taobao.push");
            intent.putExtra("body", PushMessageStore.toJson(msg));
            intent.setPackage(service.getPackageName());
            service.getApplicationContext().sendBroadcast(intent);
        }
        if (saveBusiness) {
            String json = PushMessageStore.toJson(msg);
            // Kept for UcwebPushManager.reportBusinessData, at most five at a time.
            PushMessageStore.getInstance().addBusinessMessage(json);
        }
        // ntf messages are broadcast with notify_push when extras are present, so the manager
        // passes them to its notify listener, and are always appended to the notify list, whether
        // or not a notification was shown.
        if ("ntf".equals(msg.cmd)) {
            if (!StringUtils2.isEmpty(msg.cmd) && msg.extras != null && msg.extras.size() != 0) {
                Intent intent = new Intent("com.MelvaLor.taobao.push");
                if ("ntf".equals(msg.cmd)) {
                    intent.putExtra("notify_push", true);
                }
                intent.putExtra("body", PushMessageStore.toJson(msg));
                intent.setPackage(service.getPackageName());
                service.getApplicationContext().sendBroadcast(intent);
            }
            String json = PushMessageStore.toJson(msg);
            PushMessageStore.getInstance().addNotifyMessage(json);
        }
    }

    // 打包数据目录下的日志并上传
    static void uploadLog(UcwebIntentService service, HashMap params) {
        String url = (String) params.get("url");
        String path = (String) params.get("path");
        String uploadName = (String) params.get("upn");
        int deleteSource = StringUtils2.toInt((String) params.get("dsf"), 0);
        String logPath = GlobalConst.gDataDir + path;
        File logFile = new File(logPath);
        // path is joined onto the data directory and rejected unless its canonical form stays
        // inside it, so a path climbing out with .. is ignored.
        if (logFile.exists() && isInsideDir(GlobalConst.gDataDir, logFile)) {
            // Named uploadlog_ followed by the current time in seconds, placed in the data
            // directory.
            String zipPath = GlobalConst.gDataDir + "/uploadlog_" + String.valueOf(SystemUtil.currentTimeSeconds()) + ".zip";
            File zipFile = new File(zipPath);
            // A failed create is only reported; zipping is still attempted.
            if (!zipFile.exists()) {
                try {
                    zipFile.createNewFile();
                } catch (IOException e) {
                    ErrorReporter.reportException();
                }
            }
            if (ZipUtil.zip(logPath, zipPath)) {
                boolean uploaded = ErrorLogUploader.upload(zipFile,
                        uploadName + "_" + UcwebRegister.getRegistrationId(service.getApplicationContext()) + ".zip", url);
                // The zip is removed after every attempt; the source goes only after a successful
                // upload with dsf 1.
                FileUtil.delete(zipFile);
                if (uploaded && deleteSource == 1) {
                    FileUtil.delete(logFile);
                }
            }
        }
    }

    /**
     * Compares canonical paths so links and .. segments are resolved, and the separator added to
     * the base keeps a sibling such as data2 from matching data. Returns false when a path cannot
     * be resolved.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(String.valueOf(baseDir)).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public UcwebIntentService() {
        // Handler on which the delayed message tasks from onMessage run.
        this.handler = new NamedHandler("UcwebIntentService");
        new StringBuilder().append("push, UcwebIntentService.UcwebIntentService(), showpid=").append(Process.myPid()).append(", this=").append(this);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        String msgContent = intent.getStringExtra("body");
        new StringBuilder().append("showpid=").append(Process.myPid()).append(", recv pm, content:").append(msgContent);

        if (!StringUtils2.isEmpty(msgContent)) {
            // When the global data directory is unset in this process, it is filled from the
            // application info so the storage and upload paths below have a base.
            if (StringUtils2.isEmpty(GlobalConst.gDataDir)) {
                GlobalConst.gDataDir = getApplicationInfo().dataDir;
            }

            PushMessage pushMsg = PushMessageStore.parseMessage(msgContent);
            PushStatsCache.getInstance().recordStats(0, pushMsg);
            String str;
            // Network code for stat nt: wifi gives 1, generation 4 gives 3, 5 gives 4, another
            // non-zero value gives 0, and 0 gives 2.
            if (NetworkHelper.isWifiConnected(getApplicationContext())) {
                str = "1";
            } else {
                int network_generation = NetworkHelper.getNetworkGeneration(NetworkHelper.getNetworkType(getApplicationContext()));
                if (network_generation == 4)
                    str = "3";
                else if (network_generation == 5)
                    str = "4";
                else if (network_generation != 0)
                    str = "0";
                else
                    str = "2";
            }
            PushStatsCache.getInstance().recordDefault(pushMsg.messageId, "nt", str);
            int i = 0;
            // der is scaled by 60 and 1000, giving a random whole-second delay, e.g. der 2 gives 0
            // to 119000 ms; der 0 or less means no delay.
            if (pushMsg.delay > 0)
                i = new Random().nextInt(pushMsg.delay * 60) * 1000;
            new StringBuilder().append("recv pm, der:").append(pushMsg.delay).append(", generate real der:").append(i);

            // Handling runs on the named handler after the delay, not in this call.
            handler.postDelayed(new ServiceMessageTask(this, pushMsg), i);
        }

    }

    @Override
    public void onError(Context context, String str) {
        new StringBuilder().append("onError()[current-thread-name:").append(Thread.currentThread().getName()).append("][").append(str).append("]");
    }

    @Override
    public void onRegistered(Context context, String str) {
        // Tells the app, within its own package, that registration finished; UcwebPushManager then
        // reports it and stores the id.
        Intent intent = new Intent("com.MelvaLor.taobao.push.registered");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onUnregistered(Context context, String str) {
    }
}
