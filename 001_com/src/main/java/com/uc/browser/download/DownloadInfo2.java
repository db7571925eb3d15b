package com.uc.browser.download;

import android.graphics.Point;

/**
 * Mutable description of one download request. Callers read and write its public fields directly.
 */
public final class DownloadInfo2 {
    public com.uc.browser.webwindow.WebWindow webView;
    public String lastModified;
    public String etag;
    public String mimeType;
    public long totalSize;
    public String fileName;
    public String url;
    public String referrer;
    public String savePath;
    public int progress = 0;
    public int errorCode = -1;
    public String errorMessage;
    public String pageTitle;
    public boolean isPaused;
    public boolean isCompleted;
    public boolean isCancelled = false;
    public int retryCount = 0;
    public int priority = DownloadState.DEFAULT;
    public String cookie;
    public String userAgent;
    public boolean isHidden = false;
    public Point thumbnailSize;
    /**
     * Receives task updates and creation results through notifyChange. It may be null.
     */
    public CreateTaskListener listener;

    public DownloadInfo2(String url) {
        this.url = url;
    }

    /**
     * Both notifyChange overloads do nothing when no listener is attached.
     */
    public final void notifyChange(DownloadTaskData downloadTaskData) {
        if (this.listener != null) {
            this.listener.onTaskUpdated(this, downloadTaskData);
        }
    }

    public final void notifyChange(CreateTaskResult createTaskResult) {
        if (this.listener != null) {
            this.listener.onCreateResult(this, createTaskResult);
        }
    }
}
