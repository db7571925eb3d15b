/*
 * Callback that receives each SyncResponse and also exposes an Android Looper.
 */
package com.uc.browser.channel.base;

import android.os.Looper;

public interface SyncCallback {
    void onSyncResponse(SyncResponse response);

    Looper getLooper();
}
