/*
 * One method that reports an allow decision for an origin, optionally remembered.
 */
package com.uc.browser.webwindow;

public abstract interface GeolocationPermissionCallback {

    public abstract void setPermission(String origin, boolean allow, boolean remember);
}
