/*
 * Per-URL record for a cache download, holding its task, flags, state, byte count and timestamps
 * as public fields.
 */
package com.uc.browser.download.api;

public final class CacheEntry
{
    public RangeDownloadTask   task;
    public boolean        downloading;
    public boolean        cancelled;
    public String         url;
    public long           lastAccessTime;
    public int            state;
    public long           downloadedBytes;
    public long           createTime;

}
