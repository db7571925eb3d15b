package com.uc.browser.addon.recommend;

/** Where a recommended add-on stands for this visit (RecommendResult.status). */
final class RecommendStatus {
    /** Nothing to offer yet: no network, or a mobile-network visit within a day of the last. */
    static final int NONE = 0;
    static final int INSTALLED = 1;
    static final int DOWNLOADED = 2;
    static final int DOWNLOADING = 3;
    static final int DOWNLOAD_PAUSE = 4;
    static final int DOWNLOAD_ERROR = 5;
    static final int DOWNLOAD_TIMEOUT = 6;
    static final int NETWORK_2G = 7;
    static final int NETWORK_3G4G_FIRST_VISIT = 8;
    static final int NETWORK_3G4G_VISIT_TIMEOUT = 9;
    static final int TASK_NUM_LIMIT = 10;
    static final int STORAGE_FULL = 11;
    static final int SETTING_DISABLE = 12;
    static final int AUTO_DOWNLOAD_DISABLE = 13;

    private RecommendStatus() {
    }
}
