/*
 * Satisfies GeolocationPermissionCallback for the Android webkit callback type.
 */
package com.uc.browser.webwindow;

public final class NoopGeolocationPermissionCallback implements
        com.uc.browser.webwindow.GeolocationPermissionCallback {

    android.webkit.GeolocationPermissions.Callback callback;

    public NoopGeolocationPermissionCallback(
            android.webkit.GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing: the stored webkit callback is not invoked, so no permission answer is passed
     * on.
     */
    public final void setPermission(String origin, boolean allow,
            boolean remember) {
    }

}
