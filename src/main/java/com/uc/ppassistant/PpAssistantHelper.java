package com.uc.ppassistant;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.MelvaLor.app.AppContext;
import com.uc.browser.UcParams;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.util.List;

/**
 * What the browser knows of the PP assistant app store: whether it is installed, running and
 * supported here, whether its bundled installer has been extracted (the "icon", an asset that is
 * an apk), and which of its features the server's params switch on ("1").
 */
public final class PpAssistantHelper {
    static final String PACKAGE = "com.pp.assistant";
    /** The bundled installer among the assets, and where it is extracted to. */
    static final String ICON_ASSET = "pp_icon.png";
    static final String APK_NAME = "pp_assistant.apk";

    private static PpAssistantHelper instance;

    public static synchronized PpAssistantHelper getInstance() {
        if (instance == null) {
            instance = new PpAssistantHelper();
        }
        return instance;
    }

    static Context context() {
        return AppContext.context;
    }

    static File apkFile() {
        return new File(context().getFilesDir(), APK_NAME);
    }

    public static boolean isInstalled() {
        try {
            context().getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAssistantInstalled() {
        return isInstalled();
    }

    public static boolean isRunning() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (PACKAGE.equals(p.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSupported() {
        return SystemUtil.isRomSupported() || SystemUtil.isDeviceSupported();
    }

    /** Installed and able to take the browser's downloads. */
    public static boolean isAssistantReady() {
        return isInstalled() && isSupported();
    }

    public static boolean isIconExtracted() {
        return apkFile().exists();
    }

    private static boolean isOn(String param) {
        return "1".equals(UcParams.getParam(param));
    }

    public static boolean isUcAppStoreEnabled() {
        return isOn("pp_appstore");
    }

    public static boolean is25PpHighSpeedEnabled() {
        return isOn("pp_high_speed_download");
    }

    public static boolean isHighSpeedEnabled() {
        return is25PpHighSpeedEnabled() && isSupported();
    }

    public static boolean isDownloadImageEnabled() {
        return isOn("pp_download_image");
    }

    public static boolean isUpdateUcEnabled() {
        return isOn("pp_update_browser");
    }

    /** The assistant's service, for the browser to hand it work (extras "tp" and the rest). */
    public static Intent createIntent() {
        return new Intent().setPackage(PACKAGE);
    }

    /** Extracts the installer if it isn't yet; with launch, offers to install it once extracted. */
    public static void check(boolean launch) {
        if (!isIconExtracted()) {
            getInstance().extractIconThen(launch ? new InstallTask() : null);
        } else if (launch) {
            new InstallTask().run();
        }
    }

    /** Offers the extracted installer when the assistant isn't there yet, else opens it. */
    public static void checkAndLaunch(boolean launch) {
        if (isInstalled()) {
            if (launch) {
                Intent intent = context().getPackageManager().getLaunchIntentForPackage(PACKAGE);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context().startActivity(intent);
                }
            }
        } else {
            check(launch);
        }
    }

    /** Extracts the installer, then runs next (if any) on success. */
    public final void extractIconThen(Runnable next) {
        CopyIconToApkTask task = new CopyIconToApkTask(this);
        task.next = next;
        task.execute(new String[0]);
    }

    /** Opens the system installer on the extracted apk. */
    static final class InstallTask implements Runnable {
        @Override
        public void run() {
            if (!isIconExtracted() || isInstalled()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }
}
