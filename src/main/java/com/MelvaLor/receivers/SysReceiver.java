/*
 * Handles system broadcasts about deleted push notifications and package changes, and detects new
 * installs. A deleted push notification is dismissed and recorded as stats kind 2 with two extra
 * fields. Package events update a boolean setting for one fixed package while the app is started.
 * When the app's own package is added or replaced, it creates an install flag file and schedules
 * crash file deletion. Afterwards, a package event exits the process unless the app is started or
 * work was queued. At startup, checkIsNewInstall compares the stored version line with the build
 * constant and does the same marking when they differ.
 */
package com.MelvaLor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushMessageStore;
import com.MelvaLor.push.PushStatsCache;
import com.uc.GlobalConst;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.PackageUpdateHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.UcwebRegister;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class SysReceiver extends BroadcastReceiver {
    private static final String APP_ALIPAY_NAME = "com.alipay.android.app";
    /**
     * Set through setStartedFlag. While false, package events skip the setting update and end with
     * System.exit unless own-package work was queued.
     */
    private static boolean mIsAppStarted = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            PerfMonitor.stop("c4820");
            String action = intent.getAction();
            // Set to false when the process has further work to do and must not exit
            boolean z = true;
            String replace;
            String packageName;
            if ("com.MelvaLor.pm.DELETE".equals(action)) {
                if (intent.hasExtra("push_msg")) {
                    // The global data directory is filled from the context if it is still empty,
                    // before the message is parsed.
                    if (StringUtils2.isEmpty(GlobalConst.gDataDir)) {
                        GlobalConst.gDataDir = context.getApplicationInfo().dataDir;
                    }
                    PushMessage parseMessage = PushMessageStore.parseMessage(intent.getStringExtra("push_msg"));
                    // An empty message id skips the dismissal and all stats.
                    if (!StringUtils2.isEmpty(parseMessage.messageId)) {
                        UcwebRegister.dismissMessage(context, parseMessage.messageId, "");
                        PushStatsCache instance = PushStatsCache.getInstance();
                        instance.recordStats(2, parseMessage);
                        // Two extra fields are attached to the kind-2 record before it is flushed:
                        // a "0" value and the current time in seconds.
                        instance.put(2, parseMessage.messageId, "ig", "0");
                        instance.put(2, parseMessage.messageId, "td", String.valueOf(SystemUtil.currentTimeSeconds()));
                        PushStatsCache.getInstance().flushStats(2, parseMessage.messageId);
                    }
                }
            } else if (intent.getDataString() != null) {
                // E.g. "package:com.example.app" becomes "com.example.app".
                replace = intent.getDataString().replace("package:", "");
                if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REPLACED".equals(action)) {
                    packageName = context.getPackageName();
                    // onPackageReplaced runs only when the app's own package is replaced, not on a
                    // first install.
                    if ("android.intent.action.PACKAGE_REPLACED".equals(action) && replace.equals(packageName)) {
                        PackageUpdateHelper.onPackageReplaced();
                    }
                    if (mIsAppStarted && replace.equals(APP_ALIPAY_NAME)) {
                        WebSettingsManager.getInstance().setBoolSetting("AlipayIsInstall", true);
                    }
                    if (replace.equals(packageName)) {
                        createInstallFlagFile(context);
                        TaskScheduler.post(0, new DeleteCrashTask(this, context));
                        // Clearing z prevents the System.exit below, which would end the process
                        // before the posted DeleteCrashTask runs.
                        z = false;
                    }
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(action) && mIsAppStarted && replace.equals(APP_ALIPAY_NAME)) {
                    WebSettingsManager.getInstance().setBoolSetting("AlipayIsInstall", false);
                }
                PerfMonitor.recordValue("c4820");
                // E.g. an unrelated package added while the app is not started exits the process,
                // while the app's own package replaced does not.
                if (!mIsAppStarted && z) {
                    System.exit(0);
                }
            }
        }
    }

    public static void setStartedFlag(boolean z) {
        mIsAppStarted = z;
    }

    public static void checkIsNewInstall(Context context) {
        try {
            if (!TextUtils.isEmpty("160107114511")) {
                String readLastVersion = readLastVersion(context);
                // A missing, empty or different lastVer line triggers marking; e.g. on a first
                // launch with no file, it creates the flag, writes the version, then deletes crash
                // files.
                if (TextUtils.isEmpty(readLastVersion) || !readLastVersion.equals("160107114511")) {
                    createInstallFlagFile(context);
                    writeVersionNumber(context, "160107114511");
                    deleteCrashFile(context);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    static void deleteCrashFile(Context context) {
        // A null context does nothing; each of the six fixed paths under the data directory is
        // deleted only if it exists.
        if (context != null) {
            String str = context.getApplicationInfo().dataDir;
            String[] strArr = new String[]{str + "/UCMobile/crash", str + "/UCMobile/userdata/CrashUploadUrl", str + "/UCMobile/crashstats.ini", str + "/UCMobile/crashbg", str + "/ziptool", str + "/UCMobile/amodel/a"};
            for (String delFile : strArr) {
                delFile(delFile);
            }
        }
    }

    private static void createInstallFlagFile(Context context) {
        if (context != null) {
            File file = new File(context.getApplicationInfo().dataDir + "/NewInstallFlagFile");
            // An existing flag file is kept; otherwise an empty one is created, and a creation
            // error is reported.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }
    }

    /**
     * Returns the first line of lastVer, or null when the file is missing, empty or unreadable.
     */
    private static String readLastVersion(Context context) {
        String str = null;
        String str2 = context.getApplicationInfo().dataDir + "/lastVer";
        File file = new File(str2);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                str = bufferedReader.readLine();
            } catch (Exception e) {
                ErrorReporter.report();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
        }
        return str;
    }

    private static void writeVersionNumber(Context context, String str) {
        FileWriter writer = null;
        try {
            // Overwrites lastVer with exactly the given string and no newline, which readLine
            // reads back whole.
            writer = new FileWriter(context.getApplicationInfo().dataDir + "/lastVer");
            writer.write(str);
            writer.flush();
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }
    }

    private static void delFile(String str) {
        if (str != null) {
            try {
                File file = new File(str);
                if (file.exists()) {
                    // The result of delete is ignored, so a path that cannot be deleted, such as a
                    // non-empty directory, stays silently.
                    file.delete();
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }
}
