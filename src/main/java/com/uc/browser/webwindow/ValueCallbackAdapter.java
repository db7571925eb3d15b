/*
 * Adapts a ValueCallback to EventListener: onEvent passes only its object to onReceiveValue, drops
 * the int, and does nothing when the callback is null.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.ValueCallback;

public final class ValueCallbackAdapter implements EventListener
{

    private ValueCallback callback;

    public ValueCallbackAdapter(ValueCallback valuecallback)
    {
        this.callback = valuecallback;
    }

    @Override
    public final void onEvent(int i, Object obj)
    {
        if(this.callback != null)
            this.callback.onReceiveValue(obj);
    }
}
