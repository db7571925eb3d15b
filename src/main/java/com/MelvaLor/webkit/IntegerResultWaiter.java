/*
 * Callback that stores an Integer result and wakes a thread waiting on the host's monitor; the
 * byte constructor only delegates.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

final class IntegerResultWaiter implements ValueCallback
{
    private Integer result;
    final CallbackHandler host;

    private IntegerResultWaiter(final CallbackHandler host) {
        this.host = host;
    }

    IntegerResultWaiter(final CallbackHandler callbackHandler, final byte b) {
        this(callbackHandler);
    }

    @Override
    public final void onReceiveValue(final Object o) {
        this.setResult((Integer)o);
    }

    /**
     * The result is written before notify so the woken thread sees it, and notify wakes only one
     * waiter.
     */
    public final void setResult(final Integer result) {
        this.result = result;
        synchronized (this.host) {
            this.host.notify();
        }
    }
}
