/*
 * Packs one geolocation permission answer into a GeolocationPermission object and sends it to the
 * core as message 180. The answer has three parts: the origin, whether it is allowed and whether
 * to retain it.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IGeolocationPermissions;

final class GeolocationPermissionCallback implements IGeolocationPermissions.Callback
{
    final WebViewCore core;
    
    GeolocationPermissionCallback(final WebViewCore core) {
        this.core = core;
    }
    
    public final void invoke(final String origin, final boolean allow, final boolean retain) {
        // A new object is built per call, so each answer reaches the core as its own message.
        final GeolocationPermission geolocationPermission = new GeolocationPermission();
        geolocationPermission.origin = origin;
        geolocationPermission.allow = allow;
        geolocationPermission.retain = retain;
        this.core.sendMessage(180, (Object)geolocationPermission);
    }
}
