/*
 * Drives the incremental upgrade download flow. A navigation item's fields become a download task
 * for either the delta package or the full package, and existing tasks are matched against an item
 * by their full-package URL. When a finished task is passed in, its product-name marker selects
 * the action: a delta package is merged with the installed APK on the merge service's executor, a
 * success marker opens the file, and a failure marker shows the create dialog. The merge result
 * comes back through onResult, which saves a new task marked success or failure. The merging flag
 * is set when a merge starts and cleared in onResult, and cleanupTasks checks it.
 */
package com.uc.browser.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.deltaupgrade.MergeCallback;
import com.uc.browser.deltaupgrade.UcdMergeService;
import com.uc.browser.deltaupgrade.PatchDeltaTask;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.UrlMatcher;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IncrementUpgradeHandler implements MergeCallback {
    private Context context;
    private DownloadController downloadController;
    /**
     * Handler bound to the application's main looper, created once in the constructor.
     */
    Handler handler;
    private DownloadTaskManager taskStore;
    private MessageDispatcher taskQueue;
    /**
     * Reset to false each time startIncrementDownload gets past its storage and null checks.
     */
    boolean started = false;
    /**
     * True from the moment a merge is handed to the merge service until onResult runs. While it is
     * set, cleanupTasks leaves increment-package tasks untouched.
     */
    private boolean merging = false;

    public IncrementUpgradeHandler(Context context, MessageDispatcher messageDispatcher, DownloadController downloadController, DownloadTaskManager downloadTaskManager) {
        this.taskStore = downloadTaskManager;
        this.context = context;
        this.downloadController = downloadController;
        this.taskQueue = messageDispatcher;
        this.handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Copies the item's fields into task extras under fixed keys: imageUrl becomes full_url,
     * folderId becomes full_size, iconUrl becomes increment_url, order becomes increment_size, and
     * shareUrl becomes safe_download_url. The title becomes the product name and download_mode is
     * set to "0". A null argument makes it a no-op.
     */
    private static void fillTaskParams(DownloadTaskData downloadTaskData, NavigationItem navigationItem) {
        if (downloadTaskData == null || navigationItem == null) {
            return;
        }
        String title = navigationItem.getTitle();
        String str = navigationItem.shareUrl;
        String str2 = navigationItem.imageUrl;
        downloadTaskData.setString("download_product_name", title);
        downloadTaskData.setExtra("full_url", str2);
        downloadTaskData.setExtra("full_size", String.valueOf(navigationItem.folderId));
        downloadTaskData.setExtra("increment_url", navigationItem.iconUrl);
        downloadTaskData.setExtra("increment_size", String.valueOf(navigationItem.order));
        downloadTaskData.setExtra("safe_download_url", str);
        downloadTaskData.setExtra("download_mode", "0");
    }

    /**
     * Copies the same seven keys that fillTaskParams writes from one task to another, so a task
     * created from another task's full_url keeps its URLs, sizes and mode. A null argument makes
     * it a no-op.
     */
    public static void copyTaskParams(DownloadTaskData target, DownloadTaskData source) {
        if (target == null || source == null) {
            return;
        }
        String string = source.getString("download_product_name");
        String extra = source.getExtra("safe_download_url");
        String extra2 = source.getExtra("full_url");
        String extra3 = source.getExtra("increment_url");
        String extra4 = source.getExtra("increment_size");
        String extra5 = source.getExtra("full_size");
        String extra6 = source.getExtra("download_mode");
        target.setString("download_product_name", string);
        target.setExtra("full_url", extra2);
        target.setExtra("full_size", extra5);
        target.setExtra("increment_url", extra3);
        target.setExtra("increment_size", extra4);
        target.setExtra("safe_download_url", extra);
        target.setExtra("download_mode", extra6);
    }

    /**
     * Only runs when DownloadController.checkSdCard passes and the item is non-null. Otherwise
     * nothing happens and started is left unchanged.
     */
    public final void startIncrementDownload(NavigationItem navigationItem) {
        if (DownloadController.checkSdCard() && navigationItem != null) {
            String title = navigationItem.getTitle();
            String savePath = StoragePathHelper.getSavePath();
            String str = navigationItem.iconUrl;
            String str2 = navigationItem.imageUrl;
            this.started = false;
            // An item titled "increment_package" downloads its iconUrl, the increment URL. Any
            // other title downloads imageUrl, the full package. An empty URL or a failed task
            // creation adds no task.
            if ("increment_package".equals(title)) {
                if (!StringUtils2.isEmpty(str)) {
                    DownloadTaskData create = DownloadTaskData.create(str, savePath, URLUtil.getFileNameFromUrl(str), 1, 0);
                    if (create != null) {
                        fillTaskParams(create, navigationItem);
                        DownloadTaskManager.addTask(create, false, true);
                        return;
                    }
                    return;
                }
                return;
            } else if (!StringUtils2.isEmpty(str2)) {
                DownloadTaskData create2 = DownloadTaskData.create(str2, savePath, URLUtil.getFileNameFromUrl(str2), 1, 0);
                if (create2 != null) {
                    fillTaskParams(create2, navigationItem);
                    DownloadTaskManager.addTask(create2, false, true);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Returns the first download_type 1 task whose full_url matches the item's imageUrl, or null
     * when nothing matches.
     */
    public final DownloadTaskData findTaskForUrl(NavigationItem item) {
        DownloadTaskData downloadTaskData;
        DownloadTaskData downloadTaskData2;
        DownloadTaskData result = null;
        if (item != null) {
            // When the group holds any tasks, the search covers all of them. It skips tasks marked
            // increment_package_failure and tasks whose file is missing from disk. A miss here
            // returns null and does not fall through to the active-task search.
            List<DownloadTaskData> loadTasks = loadTasks(true);
            if (loadTasks != null) {
                Iterator<DownloadTaskData> it = loadTasks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        downloadTaskData2 = null;
                        break;
                    }
                    DownloadTaskData next = it.next();
                    if (!isIncrementFailure(next)) {
                        boolean exists;
                        if (next != null) {
                            String str = next.getString("download_taskpath") + next.getString("download_taskname");
                            exists = new File(str).exists();
                        } else {
                            exists = false;
                        }
                        if (exists && UrlMatcher.isSameUrl(item.imageUrl, next.getExtra("full_url"))) {
                            downloadTaskData2 = next;
                            break;
                        }
                    }
                }
                result = downloadTaskData2;
            } else {
                List<DownloadTaskData> loadTasks2 = loadTasks(false);
                if (loadTasks2 != null) {
                    Iterator<DownloadTaskData> it2 = loadTasks2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            downloadTaskData = null;
                            break;
                        }
                        DownloadTaskData next2 = it2.next();
                        String extra = next2.getExtra("full_url");
                        if (UrlMatcher.isSameUrl(extra, item.imageUrl)) {
                            downloadTaskData = next2;
                            break;
                        }
                    }
                    result = downloadTaskData;
                }
            }
        }
        return result;
    }

    /**
     * True selects every task in the store's selected group and false selects only the active
     * ones. Either way, only tasks with download_type 1 are kept.
     */
    private List<DownloadTaskData> loadTasks(boolean areTasksLoadingRunning) {
        List<DownloadTaskData> filterAllByGroup;
        if (areTasksLoadingRunning) {
            filterAllByGroup = DownloadTaskManager.filterAllByGroup(this.taskStore.selectedIds);
        } else {
            filterAllByGroup = DownloadTaskManager.filterActiveByGroup(this.taskStore.selectedIds);
        }
        // An empty source list yields null, but a non-empty list with no type 1 tasks yields an
        // empty list. Callers treat only null as "no tasks".
        if (filterAllByGroup.size() > 0) {
            ArrayList<DownloadTaskData> arrayList = new ArrayList<>();
            for (DownloadTaskData downloadTaskData : filterAllByGroup) {
                if (downloadTaskData.getInt("download_type") == 1) {
                    arrayList.add(downloadTaskData);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * A single-type task whose product name is "increment_package", compared case-insensitively,
     * is a downloaded delta that still needs merging.
     */
    private static boolean isIncrementPackage(DownloadTaskData taskData) {
        return taskData.isSingleType() && "increment_package".equalsIgnoreCase(taskData.getString("download_product_name"));
    }

    /**
     * The "increment_package_failure" marker is written by onResult after a failed merge.
     */
    public static boolean isIncrementFailure(DownloadTaskData taskData) {
        return taskData.isSingleType() && "increment_package_failure".equalsIgnoreCase(taskData.getString("download_product_name"));
    }

    /**
     * Calls setTaskPaused(id, false) on every increment-package task in the group, but only while
     * no merge is running. Right after mergeUpgradeTask starts a merge, merging is already true,
     * so this call changes nothing.
     */
    private void cleanupTasks() {
        for (DownloadTaskData downloadTaskData : (List<DownloadTaskData>) DownloadTaskManager.filterAllByGroup(this.taskStore.selectedIds)) {
            if (isIncrementPackage(downloadTaskData) && !this.merging) {
                DownloadTaskManager.setTaskPaused(downloadTaskData.getInt("download_taskid"), false);
            }
        }
    }

    /**
     * Posts message 1180 carrying the task, or null, through the dispatcher with zero delay.
     */
    private static void sendTaskMessage(DownloadTaskData task) {
        Message obtain = Message.obtain();
        obtain.what = 1180;
        obtain.obj = task;
        MessageDispatcher.sendDelayed(obtain, 0L);
    }

    /**
     * Returns true when the task carried one of the three upgrade markers and false otherwise. An
     * exception also returns false, and cleanupTasks is skipped in that case.
     */
    final boolean mergeUpgradeTask(DownloadTaskData downloadTaskData) {
        boolean result;
        try {
            if (isIncrementPackage(downloadTaskData)) {
                String str = downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname");
                String str2 = this.context.getApplicationInfo().sourceDir;
                String extra = downloadTaskData.getExtra("full_url");
                // The merged APK is written to the save directory under the file name taken from
                // full_url, with a fixed default name when full_url is empty.
                String fileNameFromUrl = !StringUtils2.isEmpty(extra) ? URLUtil.getFileNameFromUrl(extra) : "UCBrowser_NewVersion.apk";
                String str3 = StoragePathHelper.getSavePath() + File.separator + fileNameFromUrl;
                String str8;
                // the delta file is copied into the app's data dir only when enough internal space is left
                if (SystemHelper.getSpace(0, 1) >= 41943040L) {
                    String str9 = File.separator + String.valueOf(System.currentTimeMillis());
                    str8 = this.context.getApplicationInfo().dataDir + str9 + File.separator + "delta.ucd";
                    // A copy of the delta is placed in a new timestamped folder under the app's
                    // data directory only when createDirectory returns 0. If it returns anything
                    // else, or the copy throws, the copy path passed to the merge is null.
                    if (FileUtil.createDirectory(this.context.getApplicationInfo().dataDir + str9) == 0) {
                        File file = new File(str);
                        File file2 = new File(str8);
                        try {
                            FileUtil.copyFile(file, file2);
                        } catch (IOException e) {
                            ErrorReporter.report();
                            str8 = null;
                        }
                    } else {
                        str8 = null;
                    }
                } else {
                    str8 = null;
                }
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.show((byte) 0, ThemeResources.getString(466), 1);
                // Set before the merge is queued so that the cleanupTasks call below, and any
                // later one, skips increment-package tasks until onResult clears the flag.
                this.merging = true;
                UcdMergeService ucdMergeService = new UcdMergeService();
                ucdMergeService.callback = this;
                String targetDir = this.context.getApplicationInfo().dataDir + "/UCMobile/target";
                StatsModel.addCustomStats("uiu04");
                StatsModel.addCustomStats("sxz_st");
                StatsModel.saveData();
                // The merge task receives the downloaded delta path, the installed APK path, the
                // output APK path, the copied delta path (possibly null) and the target directory.
                // The result arrives later in onResult because this handler is registered as the
                // service's callback.
                ucdMergeService.executor.execute(new PatchDeltaTask(ucdMergeService, str, str2, str3, str8, targetDir));
                result = true;
            } else if (downloadTaskData.isSingleType() && "increment_package_success".equalsIgnoreCase(downloadTaskData.getString("download_product_name"))) {
                sendTaskMessage(downloadTaskData);
                this.downloadController.openFile(downloadTaskData);
                result = true;
            } else if (isIncrementFailure(downloadTaskData)) {
                sendTaskMessage(null);
                this.downloadController.showCreateDialog(downloadTaskData);
                result = true;
            } else {
                result = false;
            }
            cleanupTasks();
        } catch (Exception e2) {
            ErrorReporter.report();
            result = false;
        }
        return result;
    }

    @Override
    public final boolean onResult(int resultCode, String newApkFullPath, String errorMsg) {
        boolean z = true;
        boolean handled = false;
        // A merge counts as successful only when resultCode is 0 and errorMsg is non-empty. For
        // example, resultCode 0 with an empty errorMsg sets i to 0 and takes the failure branch.
        int i = resultCode == 0 ? 1 : 0;
        this.merging = false;
        if (StringUtils2.isEmpty(errorMsg)) {
            i = 0;
        }
        DownloadTaskData downloadTaskData = null;
        // Looks for a type 1 task whose path plus name equals newApkFullPath, ignoring case. A
        // null path skips the search.
        List<DownloadTaskData> loadTasks = newApkFullPath != null ? loadTasks(true) : null;
        if (loadTasks != null) {
            Iterator<DownloadTaskData> it = loadTasks.iterator();
            while (true) {
                if (it.hasNext()) {
                    DownloadTaskData next = it.next();
                    if (newApkFullPath.equalsIgnoreCase(next.getString("download_taskpath") + next.getString("download_taskname"))) {
                        downloadTaskData = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // With no matching task, any file at newApkFullPath is deleted and message 1182 with arg
        // 83 is sent.
        if (downloadTaskData == null) {
            if (!StringUtils2.isEmpty(newApkFullPath)) {
                File file = new File(newApkFullPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            MessageDispatcher.sendMessage(1182, 83, 0, null);
        } else {
            String extra = downloadTaskData.getExtra("full_url");
            String fileNameFromUrl = URLUtil.getFileNameFromUrl(extra);
            String extra2 = downloadTaskData.getExtra("full_size");
            long j = 0;
            // A full_size that does not parse leaves the new task's size at 0.
            try {
                j = Long.parseLong(extra2);
            } catch (NumberFormatException e) {
                ErrorReporter.report();
            }
            // The matched task is paused before its replacement record is saved.
            DownloadTaskManager.setTaskPaused(downloadTaskData.getInt("download_taskid"), true);
            // Both branches save a fresh task for full_url in the save directory, with the copied
            // parameters and full_size as its size. Only the product-name marker differs, and
            // mergeUpgradeTask later dispatches on that marker.
            if (i != 0) {
                DownloadTaskData create = DownloadTaskData.create(extra, StoragePathHelper.getSavePath(), fileNameFromUrl, 1, 0);
                if (create != null) {
                    copyTaskParams(create, downloadTaskData);
                    create.setSize(j);
                    create.setString("download_product_name", "increment_package_success");
                    DownloadTaskManager.saveTask(create);
                }
            } else {
                DownloadTaskData create2 = DownloadTaskData.create(extra, StoragePathHelper.getSavePath(), fileNameFromUrl, 1, 0);
                if (create2 != null) {
                    copyTaskParams(create2, downloadTaskData);
                    create2.setSize(j);
                    create2.setString("download_product_name", "increment_package_failure");
                    DownloadTaskManager.saveTask(create2);
                }
                // The failure path also posts a null task message and makes onResult return false.
                sendTaskMessage(null);
                z = false;
            }
            handled = z;
        }
        return handled;
    }

    public static boolean isUpgradeProduct(String str) {
        return isIncrementOrUcmobile(str);
    }

    /**
     * Matches either of the two upgrade product names, ignoring case.
     */
    static boolean isIncrementOrUcmobile(String str) {
        return "increment_package".equalsIgnoreCase(str) || "ucmobile".equalsIgnoreCase(str);
    }

    /**
     * SystemUtil.prepare runs before the checks. Only non-null single-type tasks are then posted
     * as message 1177 with the event type in arg1.
     */
    public static void sendTaskEvent(int eventType, DownloadTaskData downloadTaskData) {
        SystemUtil.prepare();
        if (downloadTaskData == null || !downloadTaskData.isSingleType()) {
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = 1177;
        obtain.arg1 = eventType;
        obtain.obj = downloadTaskData;
        MessageDispatcher.sendDelayed(obtain, 0L);
    }

    /**
     * Removes the task from the manager, deletes it through the controller with the flag set to
     * true, then deletes the file at path plus name if it exists. A null task does nothing.
     */
    static void deleteUnsafeTask(DownloadTaskData downloadTaskData) {
        if (downloadTaskData != null) {
            DownloadTaskManager.removeTask(downloadTaskData.getInt("download_taskid"));
            DownloadController.deleteTask(downloadTaskData.getInt("download_taskid"), true);
            String str = downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname");
            File file = new File(str);
            boolean delete = file.exists() ? file.delete() : false;
            new StringBuilder("deleteUnsafetyUpgradeTask deleteSuccess = ").append(delete).append(" path = ").append(str);
        }
    }
}
