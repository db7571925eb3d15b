/*
 * Receives the final outcome of a FileDownloadTask, delivered by DownloadMessageHandler.
 */
package com.uc.browser.download;

public interface FileDownloadListener {
    void onDownloadFailed(FileDownloadTask task);

    void onDownloadSucceeded(FileDownloadTask task);
}
