package com.MelvaLor.stats;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the page loads of one window: begin starts the figures of a load, the window client
 * fills them in as the engine reports stages, and flush hands them to the stat store once the
 * first response came.
 */
public final class PageStatsTracker {
    public PageStats current;
    public final LoadSessionRegistry sessionRegistry = new LoadSessionRegistry();
    public final List<String> pendingUrls = new ArrayList<String>();
    /** 0 while the tracked load has had no response yet, 1 after flush. */
    public int loadState;
    private boolean tracking;
    /** The browsing session being recorded, null while none is. */
    public Session session;
    public final List<String> anchorTexts = new ArrayList<String>();
    /** The url of the page the window shows. */
    public String currentUrl;
    private boolean pending;

    public void begin(String url) {
        this.current = new PageStats();
        this.current.url = url;
        this.pendingUrls.add(url);
        this.sessionRegistry.sessions.clear();
        this.loadState = 0;
    }

    /** The window came to the front: its loads are counted from now on. */
    public void track() {
        this.tracking = true;
    }

    public boolean isTracking() {
        return this.tracking;
    }

    public void flush() {
        PageStats stats = this.current;
        if (stats == null) {
            return;
        }
        StatGroup group = new StatGroup(StatCategory.CORE_STAT, "page_load");
        group.addInt("pv", 1);
        group.putString("lb", stats.label == null ? "" : stats.label);
        group.putInt("hc", stats.httpCode);
        group.putInt("rc", stats.remoteCode);
        group.putInt("ft", stats.frameType);
        group.putLong("rq", stats.requestElapsed);
        group.putLong("rs", stats.responseElapsed);
        group.flush();
        this.loadState = 1;
    }

    /** Begins recording a new browsing session. */
    public void start() {
        this.session = new Session();
    }

    /** Drops the recorded session and what was gathered for it. */
    public void reset() {
        this.session = null;
        this.anchorTexts.clear();
        this.currentUrl = null;
        this.pending = false;
    }

    public boolean isRecording() {
        return this.session != null;
    }

    public void addUrl(String url) {
        if (this.session != null) {
            this.session.urls.add(url);
        }
    }

    public void setReferrer(String referrer) {
        if (this.session != null) {
            this.session.referrer = referrer;
        }
    }

    public void addTag(String tag) {
        if (this.session != null) {
            this.session.tags.add(tag);
        }
    }

    /** The page a session begins on; a session is begun if none is recorded. */
    public void setEntryUrl(String url) {
        if (this.session == null) {
            start();
        }
        this.session.entryUrl = url;
    }

    /** The page the window shows now, restored or loaded. */
    public void setPageUrl(String url) {
        this.currentUrl = url;
        if (this.session == null || this.session.entryUrl == null) {
            setEntryUrl(url);
        }
    }

    /** True while a page load has begun and not yet finished. */
    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
