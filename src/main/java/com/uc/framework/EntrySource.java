package com.uc.framework;

/**
 * Where a window's page came from: the source of the load request that opened it. Type 1 is a
 * bookmark ("Fav") and 2 the history; the page's scripts can ask for it.
 */
public final class EntrySource {
    public final int sourceType;

    public EntrySource(int sourceType) {
        this.sourceType = sourceType;
    }
}
