package com.uc.browser.cloudsync.channel;

import android.os.Looper;

import com.uc.browser.channel.base.SyncResponse;

/**
 * Receives the response to a channel request, on the looper it names.
 */
public interface SyncResponseListener {
    void onSyncResponse(SyncResponse response);

    Looper getLooper();
}
