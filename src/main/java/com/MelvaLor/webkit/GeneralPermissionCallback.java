/*
 * Forwards a permission result map from the callback interface to the core unchanged, as message
 * 179 through the core's sendMessage.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;

import java.util.Map;

final class GeneralPermissionCallback implements IGeneralPermisionCallback
{
    final WebViewCore core;
    
    GeneralPermissionCallback(final WebViewCore core) {
        this.core = core;
    }
    
    public final void invoke(final Map map) {
        this.core.sendMessage(179, (Object)map);
    }
}
