/*
 * Mutable record of one folding-bar request that FoldingBarUpdater can resend after an error: the
 * requestId and ucParamData to resend, an enabled flag and a retry budget.
 */
package com.uc.browser.homepage.data;

public final class FoldingBarCacheEntry {
    public long remainingRetries;
    public String ucParamData;
    public long timestamp;
    final FoldingBarUpdater owner;
    public String url;
    public boolean enabled;
    public String requestId;

    private FoldingBarCacheEntry(FoldingBarUpdater foldingBarUpdater) {
        this.owner = foldingBarUpdater;
        // New entries start enabled with three retries, and onUsError uses one for each resend
        // until it reaches zero.
        this.remainingRetries = 3;
        this.enabled = true;
    }

    public FoldingBarCacheEntry(FoldingBarUpdater foldingBarUpdater, byte marker) {
        this(foldingBarUpdater);
    }
}
