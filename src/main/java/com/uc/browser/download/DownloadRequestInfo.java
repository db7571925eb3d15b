package com.uc.browser.download;

import android.graphics.Point;

/**
 * Mutable description of one download request. Callers read and write its public fields directly.
 */
public final class DownloadRequestInfo {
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
    /** The point of the page touched to start the download, handed on with message 1212. */
    public Point thumbnailSize;
    /** The page the download was started from, kept as the task's referer. */
    public String pageUrl;
    /** Adds the task at once with the fields below, with no safety scan and no dialog. */
    public boolean createDirectly;
    /** Set for a link handed to the downloader as it is (1275), rather than met on a page. */
    public boolean isManual;
    public int createMode;
    public int downloadType;
    /** Extras in DownloadTaskData's "key=value||key=value" form. */
    public String options;
    public String headers;
    public String postBody;
    /** Scans the link before the task is created, one scan per web window at a time. */
    public boolean needSafeCheck;
    public int safeLevel;
    public String safeTip;
    /**
     * Receives task updates and creation results through notifyChange. It may be null.
     */
    public CreateTaskListener listener;

    public DownloadRequestInfo(String url) {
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
