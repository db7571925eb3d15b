/*
 * A process-wide singleton that holds the static list of pending PermissionRequests. It also holds
 * a listener that acts on dialog outcomes and a named Handler. Requests are added, found by addon
 * id and action name, looked up by index or position, and cleared all at once. Removal of a single
 * request happens in PermissionManagerListener. Every access to the list, here and there,
 * synchronizes on the list object itself.
 */
package com.uc.addon.adapter;

import android.os.Handler;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.NamedHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionManager {
    private static PermissionManager instance = null;
    /**
     * Static and package-visible so PermissionManagerListener can lock and change it directly; any
     * new access must lock the list too.
     */
    static ArrayList pendingRequests = new ArrayList();
    /**
     * Not assigned in this class; while it is null, permission changes are not stored.
     */
    PermissionAdapter permissionStore;
    PermissionListener listener = new PermissionManagerListener(this);
    /**
     * Handler named after this class plus a suffix.
     */
    Handler handler = new NamedHandler(getClass().getName() + "155");

    private PermissionManager() {
    }

    /**
     * The synchronized method and the inner block both lock the class object, so the nesting is
     * reentrant; the single instance is created on first call.
     */
    public static synchronized PermissionManager getInstance() {
        PermissionManager permissionManager;
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
            permissionManager = instance;
        }
        return permissionManager;
    }

    /**
     * Each request's callbacks are emptied before the list is cleared, so a request still
     * referenced elsewhere cannot run callbacks added earlier.
     */
    public static void cancelAll() {
        synchronized (pendingRequests) {
            Iterator it = pendingRequests.iterator();
            while (it.hasNext()) {
                ((PermissionRequest) it.next()).clearCallbacks();
            }
            pendingRequests.clear();
        }
    }

    public static boolean hasPendingRequests() {
        boolean z;
        synchronized (pendingRequests) {
            z = pendingRequests.size() > 0;
        }
        return z;
    }

    /**
     * Bounds-checked lookup under the list lock. With three pending requests, index 2 returns the
     * third one, while -1 or 3 returns null.
     */
    public static PermissionRequest getRequest(int index) {
        synchronized (pendingRequests) {
            if (index < 0) {
                return null;
            }
            if (index >= pendingRequests.size()) {
                return null;
            }
            return (PermissionRequest) pendingRequests.get(index);
        }
    }

    static void addRequest(PermissionRequest request) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
    }

    /**
     * Compares the wrapper's getPriority() with request.addonId and compares actionName with
     * addonPackage ignoring case, so "Share" matches "share". Returns the first match, or null for
     * a null argument or when nothing matches.
     */
    static PermissionRequest findRequest(AddonWrapper wrapper, String actionName) {
        if (wrapper == null || actionName == null) {
            return null;
        }
        synchronized (pendingRequests) {
            Iterator it = pendingRequests.iterator();
            while (it.hasNext()) {
                PermissionRequest request = (PermissionRequest) it.next();
                int addonId = wrapper.getPriority();
                boolean matchActionName = true;
                if (actionName == null || addonId != request.addonId || !actionName.equalsIgnoreCase(request.addonPackage)) {
                    matchActionName = false;
                }
                if (matchActionName) {
                    return request;
                }
            }
            return null;
        }
    }

    /**
     * Returns -1 when the request is not pending; matching uses the request's equals, which here
     * is identity.
     */
    static int indexOfRequest(PermissionRequest request) {
        synchronized (pendingRequests) {
            return pendingRequests.indexOf(request);
        }
    }
}
