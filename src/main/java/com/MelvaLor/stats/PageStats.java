package com.MelvaLor.stats;

/** Figures of one page load; the elapsed times count from startTime, in milliseconds. */
public final class PageStats {
    public final long startTime = System.currentTimeMillis();
    public final LoadTiming timing = new LoadTiming();
    public String url;
    public String title;
    public String label;
    public String remoteInfo;
    public int remoteCode;
    public int httpCode;
    public int sessionId;
    public int frameType;
    public int pageHeight;
    public long requestElapsed;
    public long responseElapsed;
    public long renderElapsed;
    public long finishElapsed;
}
