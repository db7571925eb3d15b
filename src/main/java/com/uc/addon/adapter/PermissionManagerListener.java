/*
 * Applies permission-dialog outcomes to PermissionManager's state. Resolving runs each callback of
 * the request while holding its callbacks lock. Removing drops the request from the pending list
 * and clears its callbacks. A permission change writes the new value into the stored entry found
 * for the request's addon and action, and refreshes the addon manager only when the value changes.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonKey;

import java.util.Iterator;

final class PermissionManagerListener implements PermissionListener {
    final PermissionManager manager;

    PermissionManagerListener(PermissionManager manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onRequestResolved(PermissionRequest request) {
        // A null request is ignored. Callbacks run in insertion order, on the caller's thread.
        if (request != null) {
            synchronized (request.callbacks) {
                Iterator it = request.callbacks.iterator();
                while (it.hasNext()) {
                    ((RequestCallback) it.next()).onComplete();
                }
            }
        }
    }

    @Override
    public final void onRequestRemoved(PermissionRequest request) {
        // Takes the pending-list lock first and then, inside clearCallbacks, the request's
        // callbacks lock.
        synchronized (PermissionManager.pendingRequests) {
            PermissionManager.pendingRequests.remove(request);
            request.clearCallbacks();
        }
    }

    @Override
    public final void onPermissionChanged(PermissionRequest request, String value) {
        // Nothing is stored when the manager has no permission store or the store has no addon
        // manager.
        if (this.manager.permissionStore != null) {
            PermissionAdapter permissionStore = this.manager.permissionStore;
            int keyPriority = request.addonId;
            String keyActionName = request.addonPackage;
            if (permissionStore.addonManager != null) {
                // request.addonId is passed to getAt to find the addon, then findPermissionEntry
                // looks up its entry for the action name; a null result means nothing is written.
                AddonKey ak = PermissionAdapter.findPermissionEntry(permissionStore.addonManager.getAt(keyPriority), keyActionName);
                // The refresh (clear) runs only when an entry exists and its stored value actually changes;
                // writing the same value again triggers nothing.
                boolean addonChanged = false;
                if (ak != null) {
                    if (!value.equals(ak.value)) {
                        addonChanged = true;
                    }
                    // The value is written even when it is unchanged. value must be non-null
                    // because equals is called on it.
                    ak.value = value;
                }
                if (addonChanged) {
                    permissionStore.addonManager.clear();
                }
            }
        }
    }
}
