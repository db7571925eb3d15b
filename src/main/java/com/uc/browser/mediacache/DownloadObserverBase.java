package com.uc.browser.mediacache;

import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.Downloader;
import com.uc.util.assistant.UCAssert;

/**
 * 带实现的下载混合观察者
 */
public abstract class DownloadObserverBase implements DownloadObserver {

    private long taskId = 0;
    Object tag2 = null;
    
    private Downloader config = null;
    private int retryCount = 0;
    
    private long totalSize = 0;
    
    @Override
    public ConsumerMode getConsumerMode() {
        // Reports PROMOTER. SharedDownloadTask.notifyDataUpdated forwards data beyond the primary only
        // to OBSERVER-tagged observers.
        return ConsumerMode.PROMOTER;
    }

    @Override
    public final long getState() {
        return taskId;
    }

    @Override
    public final synchronized void setChunkLimit(long limit) {
        this.taskId = limit;
    }

    @Override
    public final void setTag(Object tag) {
        // Accepts only null or a CacheSegment. SharedDownloadTask clears it with null when removing the
        // observer.
        UCAssert.mustOk(tag == null || tag instanceof CacheSegment);
        tag2 = tag;
    }

    @Override
    public final Object getTag() {
        return tag2;
    }

    @Override
    public final Downloader start() {
        return config;
    }

    @Override
    public final void onAttached(Downloader downloader) {
        // SharedDownloadTask passes itself on attach and null on removal, so start returns null after
        // removal.
        this.config = downloader;
    }

    @Override
    public final void setTimeout(long end) {
        this.totalSize = end;
    }
}
