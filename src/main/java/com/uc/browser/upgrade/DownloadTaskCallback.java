/*
 * Callback that receives a download task's data when a result is ready.
 */
package com.uc.browser.upgrade;

import com.uc.browser.download.DownloadTaskData;

public interface DownloadTaskCallback {
    void onResult(DownloadTaskData downloadTaskData);
}
