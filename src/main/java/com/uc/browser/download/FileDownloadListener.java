package com.uc.browser.download;

/**
 * Called from DownloadMessageHandler on its looper's thread, once per finished task.
 */
public interface FileDownloadListener {
    void onDownloadFailed(DownloadTask2 task);

    void onDownloadSucceeded(DownloadTask2 task);
}
