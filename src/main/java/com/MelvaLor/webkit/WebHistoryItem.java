package com.MelvaLor.webkit;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IWebHistoryItem;

/** One history entry, as the core reports it. */
public final class WebHistoryItem implements IWebHistoryItem {
    private final String url;
    private final String originalUrl;
    private String title;

    @Jni
    WebHistoryItem(String url, String originalUrl, String title) {
        this.url = url;
        this.originalUrl = originalUrl;
        this.title = title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    @Override
    public synchronized String getTitle() {
        return title;
    }

    /** The page's title came in after the entry was made. */
    @Jni
    synchronized void setTitle(String title) {
        this.title = title;
    }
}
