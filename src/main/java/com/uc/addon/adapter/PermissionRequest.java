/*
 * Mutable record of one permission prompt: the addon's id, name, action and icon, and the
 * callbacks to run once the request is resolved. The callback list is guarded by locking on
 * itself.
 */
package com.uc.addon.adapter;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class PermissionRequest {
    public int addonId;
    public String addonName;
    public String addonPackage;
    /**
     * PermissionManagerListener holds this same lock while it runs the callbacks.
     */
    ArrayList callbacks = new ArrayList();
    public Bitmap icon;

    public final void addCallback(RequestCallback runnable) {
        synchronized (this.callbacks) {
            this.callbacks.add(runnable);
        }
    }

    public final void clearCallbacks() {
        synchronized (this.callbacks) {
            this.callbacks.clear();
        }
    }
}
