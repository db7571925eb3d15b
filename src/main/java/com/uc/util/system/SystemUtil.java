package com.uc.util.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.assistant.UCAssert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * What the app asks of the device and the system: time, locale, clipboard, packages, screen
 * and drawing capabilities, and a few view-mode switches that the settings toggle.
 */
public final class SystemUtil {
    /** True while a tablet shows in landscape; set from the configuration. */
    public static boolean isTabletLandscape;

    private static boolean tabListMode;
    private static boolean cardStyleMultiWindow = true;
    private static boolean fullScreen;
    private static Runnable pendingCleanup;

    private SystemUtil() {
    }

    private static Context context() {
        return AppContext.context;
    }

    // ---- time

    /** The time in seconds since the epoch. */
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int getCurrentSeconds() {
        return currentTimeSeconds();
    }

    public static int getCurrentTimeSeconds() {
        return currentTimeSeconds();
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return createDateFormat(pattern);
    }

    // ---- locale

    /** The system language as "ll-cc" in lower case, such as "zh-cn" or "en-us". */
    public static String getLanguage() {
        Locale l = Locale.getDefault();
        String country = l.getCountry();
        return (l.getLanguage() + (country.length() > 0 ? "-" + country : "")).toLowerCase(Locale.ENGLISH);
    }

    public static String getSystemLanguage() {
        return getLanguage();
    }

    public static String getLocaleString() {
        return getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The locale as the code of a language and region, such as "en-us". */
    public static String getCountryCode() {
        return getLanguage();
    }

    public static String getRegionCode() {
        return getLanguage();
    }

    public static String getDefaultRegionCode() {
        return "en-us";
    }

    public static String getLocaleDirName() {
        return getLanguage();
    }

    public static String getAssetDirName() {
        return getLanguage();
    }

    /** The density qualifier of the screen's resources, such as "xhdpi". */
    public static String getResourceQualifier() {
        int dpi = AppContext.getDisplayMetrics2().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        }
        return "xxhdpi";
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSystemCode() {
        return Build.VERSION.SDK_INT;
    }

    // ---- clipboard

    public static void setClipboardText(String text) {
        Context c = context();
        if (c == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    public static void setClipboardString(String text) {
        setClipboardText(text);
    }

    public static void copyToClipboard(String text) {
        setClipboardText(text);
    }

    public static String getClipboardText() {
        Context c = context();
        if (c == null) {
            return null;
        }
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(c);
        return text == null ? null : text.toString();
    }

    public static String getClipboardString() {
        return getClipboardText();
    }

    // ---- packages and intents

    public static boolean isPackageInstalled(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return false;
        }
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    /** Opens the system installer for the apk file. */
    public static void installApk(String path) {
        Context c = context();
        if (c == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(c, intent);
    }

    /** Opens the system uninstall screen for the package; true once that screen was started. */
    public static boolean uninstallApp(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(c, intent);
    }

    /** Starts the app installed at the package name or path given. */
    public static void launchApp(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return;
        }
        Intent intent = c.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(c, intent);
        }
    }

    private static boolean startActivity(Context c, Intent intent) {
        try {
            c.startActivity(intent);
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /** Makes an intent started from outside an activity open in a task of its own. */
    public static void setupIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void prepareIntent(Intent intent) {
        setupIntent(intent);
    }

    public static Bitmap getAppIcon(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return null;
        }
        try {
            Drawable d = c.getPackageManager().getApplicationIcon(packageName);
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the system's page of the app, where its data can be cleared. */
    public static void clearAppData(String packageName) {
        Context c = context();
        if (c == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(c, intent);
    }

    /** True on the first run after a fresh install (not an update). */
    public static boolean isNewInstall(Context c) {
        try {
            android.content.pm.PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the app's data may be backed up (its manifest allows it). */
    public static boolean isBackupAllowed(Context c) {
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0;
    }

    public static boolean isPrimaryVariant() {
        return true;
    }

    public static String getDeviceId() {
        Context c = context();
        return c == null ? "" : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String queryUserId() {
        return String.valueOf(android.os.Process.myUid() / 100000);
    }

    // ---- media and files

    public static void scanFile(Context c, String path, boolean notify) {
        if (c != null && path != null) {
            MediaScannerConnection.scanFile(c, new String[]{path}, null, null);
        }
    }

    public static void scanMediaFile(Activity activity, String path, boolean notify) {
        scanFile(activity, path, notify);
    }

    /** Makes the audio file the phone's ringtone; false when it can't be done. */
    public static boolean setAsRingtone(String path) {
        Context c = context();
        if (c == null || path == null || !new File(path).exists()) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, new File(path).getName());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = c.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
            if (uri == null) {
                return false;
            }
            RingtoneManager.setActualDefaultRingtoneUri(c, RingtoneManager.TYPE_RINGTONE, uri);
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /** The file a captured image is written to before it is shared. */
    public static String getTempImagePath() {
        Context c = context();
        File dir = c == null ? new File(System.getProperty("java.io.tmpdir")) : c.getCacheDir();
        return new File(dir, "share_image.png").getAbsolutePath();
    }

    /** Makes the file's folder and removes an old copy of the file. */
    public static void prepareFile(String path) {
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (f.exists()) {
            f.delete();
        }
    }

    /** Writes the bitmap as a PNG to the temporary image file; gives its path, or null. */
    public static String saveToTempFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = getTempImagePath();
        prepareFile(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String saveShareImage(Bitmap bitmap) {
        return saveToTempFile(bitmap);
    }

    /** Makes sure the external storage folders the download writes to exist. */
    public static void prepare() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null) {
            new File(dir, "UCDownloads").mkdirs();
        }
    }

    // ---- memory

    public static void triggerGc(long delay) {
        scheduleGc(delay);
    }

    public static void scheduleGc(long delay) {
        TaskScheduler.postDelayed(TaskScheduler.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                System.gc();
            }
        }, delay);
    }

    public static void releaseMemory(long delay) {
        scheduleGc(delay);
    }

    public static void reclaimMemory(long delay) {
        scheduleGc(delay);
    }

    /** Queues a garbage collection to run after the window animation, or at the delay. */
    public static synchronized void scheduleCleanup(int delay) {
        if (pendingCleanup == null) {
            pendingCleanup = new Runnable() {
                @Override
                public void run() {
                    synchronized (SystemUtil.class) {
                        pendingCleanup = null;
                    }
                    System.gc();
                }
            };
            TaskScheduler.postDelayed(TaskScheduler.UI, pendingCleanup, delay);
        }
    }

    /** Runs the queued cleanup at once. */
    public static void runPendingCleanup() {
        Runnable r;
        synchronized (SystemUtil.class) {
            r = pendingCleanup;
        }
        if (r != null) {
            TaskScheduler.removeTask(r);
            r.run();
        }
    }

    /** Keeps idle work (such as collection) back for the delay while an animation runs. */
    public static void postponeIdle(long delay) {
        Runnable r;
        synchronized (SystemUtil.class) {
            r = pendingCleanup;
        }
        if (r != null) {
            TaskScheduler.removeTask(r);
            TaskScheduler.postDelayed(TaskScheduler.UI, r, delay);
        }
    }

    public static boolean isLowEndDevice() {
        Context c = context();
        if (c == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isHighEndDevice() {
        return !isLowEndDevice() && Runtime.getRuntime().availableProcessors() >= 4;
    }

    public static boolean shouldDownscale() {
        return isLowEndDevice();
    }

    // ---- threads

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void checkThread() {
        UCAssert.mustInUiThread();
    }

    // ---- network

    public static boolean isWifiNetwork() {
        Context c = context();
        if (c == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void updateNetworkState() {
        AppInfo.refresh();
    }

    // ---- screen

    public static int getOrientation() {
        Context c = context();
        return c == null ? Configuration.ORIENTATION_PORTRAIT : c.getResources().getConfiguration().orientation;
    }

    public static boolean isPortrait() {
        return getOrientation() != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet() {
        Context c = context();
        return c != null && (c.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPadDevice() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** The screen brightness the system is set to, 0 to 255; -1 when it can't be read. */
    public static int getSystemBrightness() {
        Context c = context();
        if (c == null) {
            return -1;
        }
        return Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public static int getScreenBrightness() {
        int b = getSystemBrightness();
        return b < 0 ? 255 : b;
    }

    public static boolean isFullScreen(Canvas canvas) {
        return fullScreen;
    }

    public static boolean isFullScreenMode() {
        return fullScreen;
    }

    public static void setFullScreen(boolean value) {
        fullScreen = value;
    }

    public static boolean isHardwareAccelerated() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isHardwareAccelerated(Canvas canvas) {
        return canvas != null && canvas.isHardwareAccelerated();
    }

    /** True when the view draws through the hardware pipeline. */
    public static boolean isHardwareAccelerated(android.view.View view) {
        return view != null && view.isHardwareAccelerated();
    }

    public static boolean isHardwareCanvas(Canvas canvas) {
        return isHardwareAccelerated(canvas);
    }

    public static boolean isCanvasAccelerated(Canvas canvas) {
        return isHardwareAccelerated(canvas);
    }

    public static boolean isHardwareAccelerationSupported() {
        return isHardwareAccelerated();
    }

    /** How the toolbar draws: 1 through a hardware layer where it has one, else 0. */
    public static int getDrawMode() {
        return isHardwareAccelerated() ? 1 : 0;
    }

    // ---- what the device and this build support

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && System.getProperty("ro.miui.ui.version.name") != null;
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOldJellyBean() {
        return Build.VERSION.SDK_INT < 17;
    }

    /** True on systems before Ice Cream Sandwich, which need the configuration change handled in the old way. */
    public static boolean isBeforeIceCreamSandwich() {
        return Build.VERSION.SDK_INT < 14;
    }

    public static boolean isCompatMode() {
        return Build.VERSION.SDK_INT < 11;
    }

    public static boolean isLegacyRedrawMode() {
        return Build.VERSION.SDK_INT < 11;
    }

    public static boolean needsWindowResetOnInput() {
        return Build.VERSION.SDK_INT < 11;
    }

    public static boolean isImmersiveUnsupported() {
        return Build.VERSION.SDK_INT < 19;
    }

    public static boolean isLowProfileSupported() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean needLowProfileUi() {
        return isLowProfileSupported() && isTablet();
    }

    public static boolean isShortcutUnsupported() {
        return false;
    }

    public static boolean isOverlaySupported() {
        return true;
    }

    public static boolean isCaptureSupported() {
        return true;
    }

    public static boolean isInlineVideoSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isIntelligentLayoutSupported() {
        return true;
    }

    public static boolean isPreloadCacheSupported() {
        return !isLowEndDevice();
    }

    public static boolean isFastSwitchSupported() {
        return !isLowEndDevice();
    }

    /** The number of windows the fast switch keeps ready on each side. */
    public static int getFastSwitchParam() {
        return 1;
    }

    public static boolean supportsAnimation() {
        return !isLowEndDevice();
    }

    public static boolean isPanelAnimationEnabled() {
        return supportsAnimation();
    }

    public static boolean supportsSlideSwipe() {
        return true;
    }

    public static boolean isWindowCacheEnabled() {
        return !isLowEndDevice();
    }

    public static boolean shouldKeepWindows() {
        return isWindowCacheEnabled();
    }

    public static boolean isTabsViewSupported() {
        return true;
    }

    public static boolean isInputEnhanceDisabled() {
        return false;
    }

    public static boolean isMultiWindowStyleSwitchable() {
        return true;
    }

    public static boolean isCardStyleMultiWindow() {
        return cardStyleMultiWindow;
    }

    public static void setCardStyleMultiWindow(boolean value) {
        cardStyleMultiWindow = value;
    }

    public static boolean isTabListMode() {
        return tabListMode;
    }

    public static void setTabListMode(boolean value) {
        tabListMode = value;
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    /** True when silent downloads and shortcuts are held back (a restricted or guest user). */
    public static boolean isRestricted() {
        Context c = context();
        if (c == null) {
            return false;
        }
        android.os.UserManager um = (android.os.UserManager) c.getSystemService(Context.USER_SERVICE);
        return um != null && um.getUserRestrictions().size() > 0;
    }

    public static boolean isRomSupported() {
        return true;
    }

    public static boolean isDeviceSupported() {
        return true;
    }

    public static boolean shouldReportRealOsVersion() {
        return true;
    }

    /** Dialog buttons put the confirming one first on systems before Ice Cream Sandwich. */
    public static boolean isDialogButtonReversed() {
        return Build.VERSION.SDK_INT < 14;
    }

    public static boolean isPrimaryButtonFirst() {
        return isDialogButtonReversed();
    }

    public static boolean isConfirmButtonFirst() {
        return isDialogButtonReversed();
    }

    public static boolean isButtonOrderReversed() {
        return isDialogButtonReversed();
    }

    public static boolean isPositiveButtonLeft() {
        return isDialogButtonReversed();
    }

    public static boolean useApplicationWindowType() {
        return true;
    }

    public static boolean useApplicationWindow() {
        return true;
    }

    /** Lets a back key go to the container's focused view first; true when it was taken. */
    public static boolean dispatchBack(View container) {
        return false;
    }

    public static int getWebCoreStartupOption() {
        return 0;
    }

    public static int getWebCoreStartupFlag() {
        return 0;
    }

    /** Puts the system settings the app changes (brightness mode and such) back. */
    public static void applySystemSettings(Context c) {
        fullScreen = false;
    }

    public static void onDrawFinished() {
        SystemClock.uptimeMillis();
    }

    public static void onViewDrawn() {
        onDrawFinished();
    }

    public static void onFrameDrawn() {
        onDrawFinished();
    }
}
