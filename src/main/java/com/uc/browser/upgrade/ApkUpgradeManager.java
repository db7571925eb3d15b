/*
 * Downloads and installs an upgrade package for this application through the shared download task
 * center, always as task type 4. onUpgradeRequest looks at the first finished type-4 task; if its
 * file exists and its URI or "full_url" extra matches the item's imageUrl, it goes to
 * installDownloadedApk, otherwise to startUpgradeDownload. scheduleDownload does nothing unless
 * the Wi-Fi auto update setting is on. When it runs, it clears earlier type-4 tasks and the old
 * package file, then posts a CreateDownloadTaskRunnable on uiHandler two seconds later. Two
 * handlers split the work: statusCheckTask runs on workHandler, which uses TaskScheduler's looper,
 * and the delayed task creation runs on uiHandler; upgradeInfo is the state both paths write.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.UrlMatcher;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.AppInfo;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public final class ApkUpgradeManager {
    Context context;
    Handler uiHandler;
    DownloadTaskCallback apkStore;
    /**
     * Starts false and is set true each time scheduleDownload actually runs, that is, only when
     * the auto update setting is on.
     */
    boolean downloadStarted;
    /**
     * Cleared whenever a new download is scheduled.
     */
    boolean waitingRetry;
    /** Set once the size of the first finished upgrade download has been checked and counted. */
    boolean sizeStatsReported;
    /**
     * Tag of the item whose download startUpgradeDownload last started.
     */
    String pendingUrl;
    /**
     * Its title is overwritten with the download URL on every scheduling and with the task URI
     * when a finished package is found.
     */
    UpgradeDialogInfo upgradeInfo;
    /**
     * The most recently posted task-creation runnable, kept so cancelDownload and scheduleDownload
     * can take it off uiHandler before it fires.
     */
    private CreateDownloadTaskRunnable delayedTask;
    private TaskListener downloadListener;
    private Runnable statusCheckTask;
    private Handler workHandler;
    Runnable installTask;

    /**
     * Null is ignored, and a failing close is reported instead of being thrown to the caller.
     */
    static void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * Both handlers are built before downloadListener is registered with the download center, so
     * events arriving right away find the fields set.
     */
    public ApkUpgradeManager(Context context) {
        this.workHandler = new NamedHandler(getClass().getName() + "74", TaskScheduler.getLooper());
        this.uiHandler = new NamedHandler(getClass().getName() + "75");
        this.downloadStarted = false;
        this.waitingRetry = false;
        this.downloadListener = new DownloadEventListener(this);
        this.statusCheckTask = new SaveUpgradeInfoRunnable(this);
        this.installTask = new LoadUpgradeInfoRunnable(this);
        this.context = context;
        this.upgradeInfo = new UpgradeDialogInfo();
        DownloadTaskCenter.getInstance().addListener(this.downloadListener);
    }

    /**
     * The pending delayed creation is removed first; otherwise it could fire after the deletion
     * and create the task again.
     */
    public final void cancelDownload() {
        if (this.delayedTask != null) {
            this.uiHandler.removeCallbacks(this.delayedTask);
        }
        DownloadTaskCenter.getInstance().deleteTasks(4);
        deleteOldApk();
    }

    /**
     * Null is ignored; the task is removed and then flagged by the same "download_taskid".
     */
    static void deleteDownloadTask(DownloadTaskData downloadTaskData) {
        if (downloadTaskData != null) {
            DownloadTaskCenter.getInstance();
            DownloadTaskManager.removeTask(downloadTaskData.getInt("download_taskid"));
            DownloadTaskCenter.getInstance();
            DownloadTaskCenter.setTaskFlag(downloadTaskData.getInt("download_taskid"), true);
        }
    }

    /**
     * Returns true when no file exists, so an absent package counts as success; it returns false
     * only when an existing file can't be deleted.
     */
    static boolean deleteOldApk() {
        String apkPath = getApkPath();
        File file = new File(apkPath);
        boolean delete;
        if (file.exists()) {
            delete = file.delete();
            new StringBuilder("delete exists upgrade apk --> ").append(apkPath).append(" result = ").append(delete);
            return delete;
        }
        delete = true;
        new StringBuilder("upgrade apk not exit --> ").append(apkPath).append(" result = ").append(delete);
        return delete;
    }

    public static boolean isWifiAutoUpdateEnabled() {
        return SettingModel.getBooleanValueByKey("DownloadWifiAutoUpdate");
    }

    /**
     * The primary variant uses the "01" name and every other variant the "02" name, so the two
     * variants don't share a package file.
     */
    static String getApkFileName() {
        return SystemUtil.isPrimaryVariant() ? "UCMobile01.apk" : "UCMobile02.apk";
    }

    /** The folder upgrade packages are downloaded to: the one getApkPath names the package in. */
    static String getDownloadDir() {
        return new File(getApkPath()).getParent();
    }

    /**
     * A separator is added only when the save path lacks one. For example, "/sdcard/dl" gives
     * "/sdcard/dl/UCMobile01.apk", and "/sdcard/dl/" gives the same result with no doubled slash.
     */
    public static String getApkPath() {
        String savePath = StoragePathHelper.getSavePath();
        return savePath + (savePath != null && savePath.endsWith(File.separator) ? "" : File.separator) + getApkFileName();
    }

    /**
     * Only the first type-4 task is checked, whatever its state. Its path is "download_taskpath"
     * joined directly to "download_taskname", so the stored path must end with a separator. Null
     * is returned for a null URL, for an archive the package manager can't parse, for another
     * package, or when neither URL matches.
     */
    public final DownloadTaskData findCompletedApk(String url) {
        if (url == null) {
            return null;
        }
        List tasksByType = DownloadTaskCenter.getInstance().getTasksByType(4);
        if (tasksByType != null && tasksByType.size() > 0) {
            DownloadTaskData downloadTaskData = (DownloadTaskData) tasksByType.get(0);
            String filePath = downloadTaskData.getString("download_taskpath");
            filePath = (filePath + downloadTaskData.getString("download_taskname"));
            PackageInfo packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(filePath, 0);
            if (packageArchiveInfo == null) {
                return null;
            }
            // Only accept an archive of this very application
            if (packageArchiveInfo.packageName == null || !packageArchiveInfo.packageName.equals(this.context.getPackageName())) {
                return null;
            }
            String fullUrl = downloadTaskData.getExtra("full_url");
            if (UrlMatcher.matches(url, downloadTaskData.getString("download_taskuri")) || UrlMatcher.matches(url, fullUrl)) {
                return downloadTaskData;
            }
        }
        return null;
    }

    /**
     * A missing info object is built from the item and then filled again by copyFrom, so both
     * cases end with the item's values copied.
     */
    public final void setUpgradeInfo(NavigationItem navigationItem) {
        if (this.upgradeInfo == null) {
            this.upgradeInfo = new UpgradeDialogInfo(navigationItem);
        }
        this.upgradeInfo.copyFrom(navigationItem);
    }

    /**
     * For example, if the first finished task's file exists and its "download_taskuri" matches
     * imageUrl, the install path runs. If the file is gone, or neither that URI nor "full_url"
     * matches, a fresh download is started instead.
     */
    public final void onUpgradeRequest(NavigationItem navigationItem) {
        String url = navigationItem.imageUrl;
        List finishedTasksByType = DownloadTaskCenter.getInstance().getFinishedTasksByType(4);
        DownloadTaskData downloadTaskData;
        if (finishedTasksByType != null && finishedTasksByType.size() > 0) {
            downloadTaskData = (DownloadTaskData) finishedTasksByType.get(0);
            String filePath = downloadTaskData.getString("download_taskpath");
            filePath = (filePath + downloadTaskData.getString("download_taskname"));
            if (new File(filePath).exists()) {
                String fullUrl = downloadTaskData.getExtra("full_url");
                if (!UrlMatcher.matches(url, downloadTaskData.getString("download_taskuri")) && !UrlMatcher.matches(url, fullUrl)) {
                    downloadTaskData = null;
                }
            } else {
                downloadTaskData = null;
            }
        } else {
            downloadTaskData = null;
        }
        if (downloadTaskData != null) {
            setUpgradeInfo(navigationItem);
            installDownloadedApk();
        } else {
            startUpgradeDownload(navigationItem);
        }
    }

    /**
     * imageUrl is passed as both the URL and the full URL, shareUrl as the alternate URL, folderId
     * as the full size text and "0" as the mode. The status check is removed before it is posted,
     * so repeated calls leave one check pending, due one second after the last call.
     */
    public final void startUpgradeDownload(NavigationItem navigationItem) {
        if (navigationItem != null) {
            setUpgradeInfo(navigationItem);
            scheduleDownload(navigationItem.imageUrl, navigationItem.imageUrl, navigationItem.shareUrl, String.valueOf(navigationItem.folderId), "0");
            this.pendingUrl = navigationItem.tag;
            this.workHandler.removeCallbacks(this.statusCheckTask);
            this.workHandler.postDelayed(this.statusCheckTask, 1000L);
        }
    }

    /**
     * Nothing changes when the auto update setting is off. The order matters: the earlier delayed
     * task is removed and the old tasks and file are deleted before the new creation is posted, so
     * the new download can't collide with the previous package.
     */
    final void scheduleDownload(String url, String fullUrl, String safeUrl, String fullSize, String downloadMode) {
        if (isWifiAutoUpdateEnabled()) {
            // Only mode "0", the mode startUpgradeDownload passes, counts the "gbin_1" statistic.
            if ("0".equalsIgnoreCase(downloadMode)) {
                StatsModel.addCustomStats("gbin_1");
            }
            this.downloadStarted = true;
            if (this.delayedTask != null) {
                this.uiHandler.removeCallbacks(this.delayedTask);
            }
            DownloadTaskCenter.getInstance().deleteTasks(4);
            deleteOldApk();
            this.upgradeInfo.title = url;
            this.delayedTask = new CreateDownloadTaskRunnable(this, url, fullUrl, safeUrl);
            this.delayedTask.fullSize = fullSize;
            this.delayedTask.downloadMode = downloadMode;
            this.uiHandler.postDelayed(this.delayedTask, 2000L);
            this.waitingRetry = false;
        }
    }

    /**
     * This does nothing unless AppInfo reports available and a finished type-4 task exists. If
     * that task's file is present, it records the URI and disables the task by id. If the file is
     * missing, it schedules the download again from the URLs, size and mode stored as extras on
     * the task, which is still subject to the auto update setting.
     */
    public final void installDownloadedApk() {
        if (AppInfo.isAvailable()) {
            List finishedTasksByType = DownloadTaskCenter.getInstance().getFinishedTasksByType(4);
            if (finishedTasksByType != null && finishedTasksByType.size() > 0) {
                DownloadTaskData downloadTaskData = (DownloadTaskData) finishedTasksByType.get(0);
                String taskUri = downloadTaskData.getString("download_taskuri");
                String safeUrl = downloadTaskData.getExtra("safe_download_url");
                String fullUrl = downloadTaskData.getExtra("full_url");
                String fullSize = downloadTaskData.getExtra("full_size");
                String downloadMode = downloadTaskData.getExtra("download_mode");
                String filePath = downloadTaskData.getString("download_taskpath");
                filePath = (filePath + downloadTaskData.getString("download_taskname"));
                if (new File(filePath).exists()) {
                    this.upgradeInfo.title = downloadTaskData.getString("download_taskuri");
                    DownloadTaskCenter.getInstance();
                    DownloadTaskManager.setTaskEnabled(downloadTaskData.getInt("download_taskid"), false);
                    return;
                }
                scheduleDownload(taskUri, fullUrl, safeUrl, fullSize, downloadMode);
            }
        }
    }
}
