/*
 * Wraps an AbstractAddon that may still be unset, and answers each query with a fixed default
 * (null, -1, 0 or false) until setAddon stores one. setAddon reports to the
 * AddonEnableStateListener and attaches the RefreshListener to the addon; dispose unloads the
 * addon.
 */
package com.uc.addon.engine;

import java.util.HashMap;

// Wrapper over an AbstractAddon which may not be created yet.
public final class AddonWrapper {
    private AddonEnableStateListener manager;
    private RefreshListener loader;

    public AbstractAddon addon = null;
    boolean loaded = false;

    public AddonWrapper(AddonEnableStateListener m, RefreshListener l) {
        manager = m;
        loader = l;
    }

    public final AddonInfo getAddonInfo() {
        return addon == null ? null : addon.getInfo();
    }

    public final int getState() {
        return addon == null ? -1 : addon.getType();
    }

    public final HashMap getProperties() {
        HashMap map = null;
        if (addon != null) {
            AbstractAddon temp = addon;
            if (temp.actionMap != null) {
                // The clone is a shallow copy, so callers can change the returned map without
                // touching the addon's actionMap.
                map = (HashMap) temp.actionMap.clone();
            }
        }
        return map;
    }

    public final int getPriority() {
        return addon == null ? 0 : addon.getLoadMode();
    }

    public final boolean isEnabled() {
        return addon == null ? false : addon.active;
    }

    /**
     * A null argument keeps the current addon and calls onEnabled. Otherwise the addon is stored
     * and given the loader as extraInfo, and then onDisabled is called.
     */
    final void setAddon(AbstractAddon newAddon) {
        if (newAddon == null) {
            manager.onEnabled(this);
        } else {
            addon = newAddon;
            addon.extraInfo = loader;
            manager.onDisabled(this);
        }
    }

    public final void dispose() {
        if (addon != null) addon.unload();
    }

    public final AddonOptions getDisplay() {
        return addon == null ? null : addon.getConfig();
    }


}
