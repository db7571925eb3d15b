/*
 * Serves as a StringStore over the permission tables. getString resolves an event name to its
 * guarding permission, putAll fills in default and child entries of an add-on's permission map,
 * and putString sets every permission entry of one add-on to a single value. Permission state is
 * read from AddonKey entries in AddonWrapper property maps, reached through the addonManager field
 * or through AddonManager.getInstance().
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonKey;
import com.uc.addon.engine.AddonEngineApi;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.StringStore;
import com.uc.framework.AddonManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Permission adapter.
 * Implements the permission policy of extension.
 * 
 */
public final class PermissionAdapter implements StringStore {
    
    public AddonEngineApi addonManager;
    
    @Override
    public final String getString(String key) {
        // For example, addon.action.TAB_EVENT gives addon.permission.TAB; an unregistered name
        // gives null.
        return ActionPermissionRegistry.getEventPermission(key);
    }
    
    @Override
    public final void putAll(HashMap oldMap) {
        if (oldMap != null) {
            synchronized (oldMap) {
                // Ensures every map ends up with a DEFAULT entry set to always_allow, leaving an
                // existing entry and its value untouched.
                if (!oldMap.containsKey("addon.permission.DEFAULT")) {
                    AddonKey permission = new AddonKey();
                    permission.key = "addon.permission.DEFAULT";
                    permission.value = "always_allow";
                    oldMap.put(permission.key, permission);
                }                    
            }
            // Iterates a snapshot of the keys, because child entries are put into oldMap inside
            // the loop and a HashMap iterator fails fast when its map changes. Children added here
            // are not scanned themselves; no registered child has children of its own.
            HashMap oldMapClone = (HashMap) (oldMap.clone());
            Iterator iterator = oldMapClone.keySet().iterator();
            synchronized (oldMap) {
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    ArrayList permissionChildren = 
                        ActionPermissionRegistry.getPermissionChildren(key);
                    if (permissionChildren != null) {
                        Iterator it = permissionChildren.iterator();                 
                        while (it.hasNext()) {
                            String permission = (String) it.next();
                            // A new child starts as prohibit, and one already present keeps its
                            // value. A map holding NAVIGATION gains NAVIGATION_ADD as prohibit,
                            // and the repeated NAVIGATION_ADD in the child list is skipped here.
                            if (!oldMap.containsKey(permission) && permission != null) {
                                AddonKey childValue = new AddonKey();
                                childValue.key = permission;
                                childValue.value = "prohibit";
                                oldMap.put(permission, childValue);
                            }
                        }
                    }
                }    
            }
        }
    }
    
    @Override
    public final void putString(String key, String value) {
        if (addonManager != null) {
            // key is the add-on identifier, not a permission name; every non-null entry of that
            // add-on, DEFAULT included, receives the same value.
            AddonWrapper wrapper = addonManager.find(key);
            if (addonManager != null) {
                boolean isUpdate = false;
                if (wrapper != null) {
                    HashMap properties = wrapper.getProperties();
                    if (properties != null) {
                        Iterator iterator = properties.values().iterator();
                        while (iterator.hasNext()) {
                            AddonKey permission = (AddonKey) iterator.next();
                            if (permission != null) {
                                // value must not be null once a non-null entry is found, since
                                // equals is called on it.
                                if (!value.equals(permission.value)) {
                                    isUpdate = true;
                                }
                                permission.value = value;
                            }
                        }
                    }
                }
                // clear runs only when at least one stored value actually changed.
                if (isUpdate) {
                    addonManager.clear();
                }
            }
        }
    }

    /**
     * Starts from prohibit and scans all add-ons; each one whose priority matches and that holds
     * the permission overwrites the result, so the last match in getAll's order wins. With no
     * manager, no matching priority or no entry, the result stays prohibit.
     */
    final String findPermissionState(int addonPriority, String permission) {
        String value = "prohibit";
        if (addonManager != null) {
            Iterator iterator = addonManager.getAll().iterator();
            while (iterator.hasNext()) {
                AddonWrapper wrapper = (AddonWrapper) iterator.next();
                int priority = wrapper.getPriority();
                if (addonPriority == priority) {
                    AddonKey key = findPermissionEntry(wrapper, permission);
                    if (key != null) {
                        value = key.value;
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * Null when the wrapper, its property map or the named entry is absent.
     */
    static AddonKey findPermissionEntry(AddonWrapper wrapper, final String permission) {
        if (wrapper != null) {
            HashMap map = wrapper.getProperties();
            if (map != null) {
                return (AddonKey) map.get(permission);
            }
        }
        return null;
    }
    
    /**
     * Looks up through the AddonManager instance, not the addonManager field. Returns the properties
     * map's live key view, or null if the addon or its properties are absent.
     */
    public static Set getPermissionNames(String addonIdentifier) {
        AddonWrapper wrapper = AddonManager.getInstance().findAddon(
                addonIdentifier);
        if (wrapper != null && wrapper.getProperties() != null) {
            return wrapper.getProperties().keySet();
        }
        return null;
    }
    
    /**
     * Returns the addon's permissions that are in the prompt list, or null if there are none.
     */
    public static ArrayList getAllowedPermissions(final String addonIdentifier) {
        // An add-on whose properties hold DEFAULT, JS, TAB and CAMERA yields JS and TAB, in
        // key-set order, since only those two are prompt permissions.
        Set permissionNames = getPermissionNames(addonIdentifier);
        if (permissionNames != null && !permissionNames.isEmpty()) {
            ArrayList allowedPermissions = new ArrayList();
            ArrayList permissionList = ActionPermissionRegistry.getPromptPermissions();
            if (permissionList != null && !permissionList.isEmpty()) {
                Iterator iterator = permissionNames.iterator();
                while (iterator.hasNext()) {
                    String permission = (String) iterator.next();
                    if (permissionList.contains(permission)) {
                        allowedPermissions.add(permission);
                    }
                }
                if (!allowedPermissions.isEmpty()) {
                    return allowedPermissions;
                }
            }
        }
        return null;
    }
}
