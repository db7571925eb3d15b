/*
 * Casts a value-callback result to a String array and sends it to the core as message 181.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

final class StringArrayCallback implements ValueCallback
{
    final WebViewCore core;
    
    StringArrayCallback(final WebViewCore core) {
        this.core = core;
    }
    
    @Override
    public final void onReceiveValue(final Object o) {
        // A non-null argument that is not a String[] throws ClassCastException here; null passes
        // through the cast.
        this.core.sendMessage(181, (Object)((String[])o));
    }
}
