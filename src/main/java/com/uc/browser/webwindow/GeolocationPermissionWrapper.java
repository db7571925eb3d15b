/*
 * Adapts IGeolocationPermissions.Callback to GeolocationPermissionCallback, passing origin, allow
 * and remember through unchanged and in the same order.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGeolocationPermissions;

public final class GeolocationPermissionWrapper implements GeolocationPermissionCallback {

    IGeolocationPermissions.Callback callback;

    public GeolocationPermissionWrapper(IGeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    public final void setPermission(String origin, boolean allow, boolean remember) {
        callback.invoke(origin, allow, remember);
    }
}
