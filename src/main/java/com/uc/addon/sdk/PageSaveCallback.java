/*
 * Delivers the outcome of an asynchronous page save to the add-on that asked for it through
 * savePage. Both outcomes send a SimpleArg bundle, holding the saved path on success and null on
 * cancel, so the add-on hears back either way. A null callback receives nothing, and a
 * RemoteException is ignored.
 */
package com.uc.addon.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.browser.webwindow.ResultCallback;

final class PageSaveCallback implements ResultCallback {
    final AddonBridgeImpl bridge;
    final IValueCallback callback;

    PageSaveCallback(AddonBridgeImpl bridge, IValueCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onResult(String path) {
        SimpleArg arg = new SimpleArg();
        arg.value = path;
        Bundle bundle = new Bundle();
        arg.toBundle(bundle);
        if (callback != null) {
            try {
                callback.onReceiveValue(bundle);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void onCancel() {
        SimpleArg arg = new SimpleArg();
        arg.value = null;
        Bundle bundle = new Bundle();
        arg.toBundle(bundle);
        if (callback != null) {
            try {
                callback.onReceiveValue(bundle);
            } catch (RemoteException e) {
            }
        }

    }
}
