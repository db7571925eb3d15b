package com.uc.browser.cloudsync.channel;

import com.uc.browser.channel.base.addonBar;

/**
 * Entries for local channel requests, which carry a single entry instead of an item list.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** A fresh entry (kind 0, a full exchange) for the given channel type. */
    public static addonBar getEntry(int type) {
        return new addonBar(0);
    }
}
