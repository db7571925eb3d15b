package com.MelvaLor.webkit;

import com.MelvaLor.webkit.utils.SystemInfo;

/**
 * One memory report the native core made (SystemInfo.reports keeps one per type): three sizes in
 * kilobytes, the reporting thread and whether that thread is the main one (1) or not (0). A
 * repeated report of the same type overwrites these fields in place.
 */
public final class MemoryReport {
    public final SystemInfo info;
    public int size0;
    public int size1;
    public int size2;
    public long threadId;
    public int isMain;
    /** A report is valid from the time it is made. */
    public boolean valid;

    public MemoryReport(SystemInfo info, int size0, int size1, int size2, long threadId, int isMain) {
        this.info = info;
        this.size0 = size0;
        this.size1 = size1;
        this.size2 = size2;
        this.threadId = threadId;
        this.isMain = isMain;
        this.valid = true;
    }

    /** The three sizes together, in kilobytes. */
    public int total() {
        return size0 + size1 + size2;
    }
}
