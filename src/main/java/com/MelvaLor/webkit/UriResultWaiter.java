/*
 * Callback that stores a received Uri in fileUri and then wakes one thread waiting on the host's
 * monitor. The cast throws if the value is not a Uri.
 */
package com.MelvaLor.webkit;

import android.net.Uri;

import com.MelvaLor.Public.Interface.ValueCallback;

final class UriResultWaiter implements ValueCallback
{
    Uri fileUri;
    final CallbackHandler host;

    private UriResultWaiter(final CallbackHandler host) {
        this.host = host;
    }

    UriResultWaiter(final CallbackHandler callbackHandler, final byte b) {
        this(callbackHandler);
    }

    @Override
    public final void onReceiveValue(final Object o) {
        this.fileUri = (Uri)o;
        synchronized (this.host) {
            this.host.notify();
        }
    }
}
