/*
 * Receives a value callback over the binder interface and re-posts it to the owner addon's
 * handler. The StringCallback therefore runs on that handler's thread instead of the calling
 * thread.
 */
package com.uc.addon.adapter;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IValueCallback;

public final class PostingValueCallback extends IValueCallback.Stub {

    final BaseHandlerAddon owner;

    final StringCallback resultCallback;

    public PostingValueCallback(BaseHandlerAddon baseHandlerAddon, StringCallback stringCallback) {
        this.owner = baseHandlerAddon;
        this.resultCallback = stringCallback;
    }

    @Override // com.uc.addon.sdk.remote.protocol.IValueCallback
    public final void onReceiveValue(Bundle bundle) {
        this.owner.handler.post(new CameraCallbackRunnable(this, bundle));
    }
}
