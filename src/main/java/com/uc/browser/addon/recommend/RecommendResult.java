package com.uc.browser.addon.recommend;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What AddonRecommender.resolveState found: the status, and the package's path once it is
 * downloaded. The recommendation is shown for the ready statuses: an install notice when the
 * package is there, else a prompt to download it.
 */
final class RecommendResult {
    int status = RecommendStatus.NONE;
    String filePath;
    final Set<Integer> readyStatuses = new HashSet<Integer>(Arrays.asList(
            RecommendStatus.DOWNLOADED, RecommendStatus.DOWNLOAD_PAUSE, RecommendStatus.DOWNLOAD_ERROR,
            RecommendStatus.DOWNLOAD_TIMEOUT, RecommendStatus.NETWORK_2G,
            RecommendStatus.NETWORK_3G4G_FIRST_VISIT, RecommendStatus.NETWORK_3G4G_VISIT_TIMEOUT,
            RecommendStatus.TASK_NUM_LIMIT, RecommendStatus.STORAGE_FULL,
            RecommendStatus.SETTING_DISABLE, RecommendStatus.AUTO_DOWNLOAD_DISABLE));
}
