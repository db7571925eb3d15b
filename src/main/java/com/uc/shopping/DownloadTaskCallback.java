/*
 * Receives task data that AlipayDownloadWatcher forwards on each download change.
 */
package com.uc.shopping;

import com.uc.browser.download.DownloadTaskData;

public interface DownloadTaskCallback {
    void onTaskReady(DownloadTaskData downloadTaskData);
}
