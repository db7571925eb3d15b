/*
 * Runs on the owning addon's handler after a camera reply arrives. It unpacks the reply Bundle
 * into a CameraCallbackArg and hands only its result string to the StringCallback held by
 * PostingValueCallback.
 */
package com.uc.addon.adapter;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.CameraCallbackArg;

final class CameraCallbackRunnable implements Runnable {

    final PostingValueCallback callback;

    final Bundle bundle;

    CameraCallbackRunnable(PostingValueCallback postingValueCallback, Bundle bundle) {
        this.callback = postingValueCallback;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraCallbackArg cameraCallbackArg = new CameraCallbackArg();
        cameraCallbackArg.fromBundle(this.bundle);
        String str = cameraCallbackArg.result;
        this.callback.resultCallback.onResult(str);
    }
}
