package com.uc.browser.cloudsync.channel;

/**
 * One entry per channel: the listener that gets the channel's responses.
 */
public final class ChannelEntry {
    public final SyncResponseListener listener;

    public ChannelEntry(SyncResponseListener listener) {
        this.listener = listener;
    }
}
