/*
 * Serves as the binder stub that AddonAdapter.getTarget hands out. request returns as soon as the
 * work is queued, so results reach the add-on only through its callback. getApplicationInfo
 * answers with the host package name and a fixed component name string.
 */
package com.uc.addon.adapter;

import android.os.Binder;
import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IApp;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

final class RequestStub extends IApp.Stub {
    final AddonAdapter adapter;

    RequestStub(AddonAdapter addonAdapter) {
        this.adapter = addonAdapter;
    }

    // The caller's pid identifies the addon; the request itself runs on the adapter's handler
    @Override
    public final void request(String str, Bundle bundle, IValueCallback iValueCallback) {
        this.adapter.handler.post(new PendingRequest(this, Binder.getCallingPid(), str, bundle, iValueCallback));
    }

    @Override
    public final String[] getApplicationInfo() {
        return new String[]{this.adapter.appContext.getPackageName(), "com.MelvaLor.main.UCMobile"};
    }
}
