package com.uc.browser.cloudsync.channel;

import com.uc.browser.channel.base.SyncEntry;

/**
 * Entries for local channel requests, which carry a single entry instead of an item list.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** A fresh single entry (op code 0) for a local request on the given channel type. */
    public static SyncEntry getEntry(int type) {
        return new SyncEntry(0);
    }
}
