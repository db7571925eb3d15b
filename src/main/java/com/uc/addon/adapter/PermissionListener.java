/*
 * Callbacks through which a permission dialog reports a stored permission value, a dropped request
 * and a resolved request.
 */
package com.uc.addon.adapter;

public interface PermissionListener {
    void onPermissionChanged(PermissionRequest permissionRequest, String str);

    void onRequestRemoved(PermissionRequest permissionRequest);

    void onRequestResolved(PermissionRequest permissionRequest);
}
