/*
 * Reacts to download-task events for the upgrade, ignoring any task whose download_type is not 4.
 * Event 1 cancels unfinished type-4 tasks when silent downloading is not allowed. Event 3 compares
 * the task size with the expected full and increment sizes once per manager and records the result
 * in stats. On a mismatch it either deletes the task or restarts the download from the safe URL.
 * Event 9 records stats and, when the size matches the expected full size, updates the manager's
 * upgrade tag and hands the task to the manager's apkStore.
 */
package com.uc.browser.upgrade;

import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;

final class DownloadEventListener implements TaskListener {
    final ApkUpgradeManager manager;

    DownloadEventListener(ApkUpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    public final void onEvent(int eventId, Object obj) {
        // isDownloadValid starts true, so a size check that is skipped never triggers the fallback
        // below.
        boolean sizeMatched = false;
        boolean isDownloadValid = true;
        if (obj instanceof DownloadTaskData) {
            boolean isUpgradeTask;
            DownloadTaskData downloadTaskData = (DownloadTaskData) obj;
            if (4 == downloadTaskData.getInt("download_type")) {
                isUpgradeTask = true;
            } else {
                isUpgradeTask = false;
            }
            if (isUpgradeTask) {
                if (downloadTaskData != null && eventId == 9) {
                    com.MelvaLor.model.StatsModel.addCustomStats("upgrade_dl_06");
                }
                switch (eventId) {
                    case 1:
                        // Both branches return; the cancel is the only action taken for this
                        // event.
                        if (!AppInfo.canDownloadSilently()) {
                            DownloadTaskCenter.getInstance().cancelUnfinishedTasks(4);
                            return;
                        }
                        return;
                    case 3:
                        ApkUpgradeManager installationManager = this.manager;
                        // sizeStatsReported makes the check run once per manager; later events
                        // with this id skip it and keep isDownloadValid true.
                        if (!installationManager.sizeStatsReported) {
                            String extra = downloadTaskData.getExtra("full_size");
                            String extra2 = downloadTaskData.getExtra("increment_size");
                            long size = downloadTaskData.getSize();
                            // A size of 0 or less leaves the flag unset, so a later event can
                            // still run the check.
                            if (size > 0) {
                                installationManager.sizeStatsReported = true;
                                // Mode "1" is what the retry below passes, and it selects its own
                                // pair of stats keys.
                                boolean equals = "1".equals(downloadTaskData.getExtra("download_mode"));
                                String valueOf = String.valueOf(size);
                                // Sizes are compared as decimal strings, for example a size of
                                // 10485760 matches an extra of "10485760"; matching either
                                // expected size is enough.
                                if (valueOf.equalsIgnoreCase(extra) || valueOf.equalsIgnoreCase(extra2)) {
                                    sizeMatched = true;
                                }
                                // Without any expected size the download is taken as valid
                                if (!StringUtils2.isEmpty(extra) || !StringUtils2.isEmpty(extra2)) {
                                    isDownloadValid = sizeMatched;
                                }
                                if (isDownloadValid) {
                                    if (equals) {
                                        com.MelvaLor.model.StatsModel.addCustomStats("upgrade_dl_04");
                                    } else {
                                        com.MelvaLor.model.StatsModel.addCustomStats("upgrade_dl_02");
                                    }
                                } else if (equals) {
                                    com.MelvaLor.model.StatsModel.addCustomStats("upgrade_dl_05");
                                } else {
                                    com.MelvaLor.model.StatsModel.addCustomStats("upgrade_dl_03");
                                }
                            }
                        }
                        if (!isDownloadValid) {
                            ApkUpgradeManager installationManager2 = this.manager;
                            // A task already in mode "1" is not retried again, so a second
                            // mismatch only deletes it.
                            if ("1".equals(downloadTaskData.getExtra("download_mode"))) {
                                ApkUpgradeManager.deleteDownloadTask(downloadTaskData);
                                return;
                            }
                            String extra3 = downloadTaskData.getExtra("safe_download_url");
                            if (extra3 == null) {
                                ApkUpgradeManager.deleteDownloadTask(downloadTaskData);
                                return;
                            } else {
                                // The safe URL becomes both the new download URL and the new safe
                                // URL, with mode "1", while the full URL and full size carry over.
                                installationManager2.scheduleDownload(extra3, downloadTaskData.getExtra("full_url"), extra3, downloadTaskData.getExtra("full_size"), "1");
                                return;
                            }
                        }
                        return;
                    case 9:
                        ApkUpgradeManager installationManager3 = this.manager;
                        if (downloadTaskData != null) {
                            com.MelvaLor.model.StatsModel.addCustomStats("K11");
                            String fullSize = downloadTaskData.getExtra("full_size");
                            long taskSize = downloadTaskData.getSize();
                            // A missing full_size skips the comparison; otherwise the task size
                            // must match it exactly as a decimal string.
                            if (fullSize == null || fullSize.equalsIgnoreCase(String.valueOf(taskSize))) {
                                // Only an empty tag is replaced: installTask runs first when
                                // pendingUrl is null, and the tag then takes pendingUrl's current
                                // value.
                                if (StringUtils2.isEmpty(installationManager3.upgradeInfo.tag)) {
                                    if (installationManager3.pendingUrl == null) {
                                        installationManager3.installTask.run();
                                    }
                                    installationManager3.upgradeInfo.tag = installationManager3.pendingUrl;
                                }
                                if (installationManager3.apkStore != null) {
                                    installationManager3.apkStore.onResult(downloadTaskData);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
