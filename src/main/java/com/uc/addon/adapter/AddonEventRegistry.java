/*
 * Groups addon entries by action string and notifies the state listeners of that action when
 * entries are attached, detached, enabled or disabled. Each notification is a task posted to
 * EngineGlobals.mainHandler, one per non-null listener, so callbacks run after the registry method
 * has returned and its maps are already updated.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFilter;
import com.uc.addon.engine.EngineGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class AddonEventRegistry implements AddonFilter {

    /**
     * Maps an action to the list of attached AddonEntry objects, kept in attach order; emptied
     * lists stay in the map.
     */
    HashMap receivers;
    /**
     * Maps an action to the listeners added by matches; a listener added twice is notified twice.
     */
    HashMap listeners;
    /**
     * Names of attached entries, checked across all actions, so duplicate names are blocked even
     * under different actions.
     */
    HashSet registeredIds;

    AddonEventRegistry() {
        receivers = new HashMap();
        listeners = new HashMap();
        registeredIds = new HashSet();
    }

    /**
     * On success it posts an AddonReadyTask, which calls onStart, to each listener of the entry's
     * action; null input returns false.
     */
    @Override
    public final boolean attach(AddonEntry addon) {
        if (addon != null) {
            String id = addon.addonName;
            // One addonName registers once. A second entry with the same name returns false until
            // detach removes the first.
            if (!registeredIds.contains(id)) {
                String action = addon.getAction();
                ArrayList receiver = (ArrayList) receivers.get(action);
                if (receiver == null) {
                    receiver = new ArrayList();
                    receivers.put(action, receiver);
                }
                receiver.add(addon);
                registeredIds.add(id);

                ArrayList ls = (ArrayList) listeners.get(action);
                if (ls != null) {
                    for (int i = 0; i < ls.size(); i++) {
                        AddonStateListener listener = (AddonStateListener) ls.get(i);
                        if (listener != null) {
                            EngineGlobals.mainHandler.post(new AddonReadyTask(this, listener, addon));
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the entry by identity, first match only, from the list of the entry's current
     * action; otherwise it returns false and changes nothing. On success it posts AddonEventTask
     * (onAttach with the entry) to each listener, then frees the name and calls release.
     */
    @Override
    public final boolean detach(AddonEntry addon) {
        boolean result = false;
        if (addon != null) {
            String action = addon.getAction();
            ArrayList receiver = (ArrayList) receivers.get(action);
            if (receiver != null) {
                for (int i = 0; i < receiver.size(); i++) {
                    if (receiver.get(i) == addon) {
                        receiver.remove(i);
                        result = true;
                        break;
                    }
                }
            }
            if (result) {
                ArrayList ls = (ArrayList) listeners.get(action);
                if (ls != null) {
                    for (int i = 0; i < ls.size(); i++) {
                        AddonStateListener listener = (AddonStateListener) ls.get(i);
                        if (listener != null) {
                            EngineGlobals.mainHandler.post(new AddonEventTask(this, listener, addon));
                        }
                    }
                }
                registeredIds.remove(addon.addonName);
                addon.release();
            }
        }
        return result;
    }

    /**
     * Sets enabled and posts AddonEnabledTask (onResume) to the action's listeners, whether or not
     * the entry is attached.
     */
    @Override
    public final void activate(AddonEntry addon) {
        if (addon != null) {
            addon.enabled = true;
            ArrayList ls = (ArrayList) listeners.get(addon.getAction());
            if (ls != null) {
                for (int i = 0; i < ls.size(); i++) {
                    AddonStateListener listener = (AddonStateListener) ls.get(i);
                    if (listener != null) {
                        EngineGlobals.mainHandler.post(new AddonEnabledTask(this, listener, addon));
                    }
                }
            }
        }
    }

    /**
     * Mirror of activate: clears enabled and posts AddonDisabledTask (onStop).
     */
    @Override
    public final void deactivate(AddonEntry addon) {
        if (addon != null) {
            addon.enabled = false;
            ArrayList ls = (ArrayList) listeners.get(addon.getAction());
            if (ls != null) {
                for (int i = 0; i < ls.size(); i++) {
                    AddonStateListener listener = (AddonStateListener) ls.get(i);
                    if (listener != null) {
                        EngineGlobals.mainHandler.post(new AddonDisabledTask(this, listener, addon));
                    }
                }
            }
        }
    }

    /**
     * Stores the listener and returns true only for the two bar-event actions; null or any other
     * action returns false and stores nothing. Entries under other actions are therefore stored
     * but never announced.
     */
    @Override
    public final boolean matches(AddonStateListener listener, String action) {
        if (action != null) {
            boolean statEvent = "addon.action.ADDON_BAR_EVENT".equals(action)
                    || "addon.action.DOWNLOAD_BAR_EVENT".equals(action);
            if (statEvent) {
                ArrayList ls = (ArrayList) listeners.get(action);
                if (ls == null) {
                    ls = new ArrayList();
                    listeners.put(action, ls);
                }
                ls.add(listener);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a shallow clone, so callers can change the list without touching the registry; an
     * unknown action yields a new empty list.
     */
    @Override
    public final ArrayList queryAddons(Intent intent) {
        String action = intent.getAction();
        ArrayList receiver = (ArrayList) receivers.get(action);
        if (receiver != null) {
            return (ArrayList) receiver.clone();
        }
        return new ArrayList();
    }

}
