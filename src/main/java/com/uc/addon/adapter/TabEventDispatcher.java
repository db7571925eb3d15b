/*
 * Turns tab toggle callbacks into addon events: each callback builds an argument with the tab
 * index, queries the addon manager for enabled addons matching a TAB_EVENT intent with a create or
 * remove category, and dispatches the event to every match in list order.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.TabCreateEventArg;
import com.uc.addon.sdk.remote.protocol.TabRemoteEventArg;
import com.uc.framework.AddonManager;

import java.util.ArrayList;

public final class TabEventDispatcher implements AddonToggleListener {
    @Override
    public final void onToggleState(int index, boolean state) {
        // Sends "event_tab_created" carrying both the index and the new state.
        TabCreateEventArg arg = new TabCreateEventArg();
        arg.tabIndex = index;
        arg.state = state;
        Intent intent = new Intent("addon.action.TAB_EVENT");
        intent.addCategory("addon.category.TAB_CREATE");
        AddonManager manager = AddonManager.getInstance();
        ArrayList enabledAddons = manager.getEnabledAddons(intent);
        for (int i = 0; i < enabledAddons.size(); i++) {
            ((AddonEntry) enabledAddons.get(i)).dispatch("event_tab_created", arg, null);
        }
    }

    @Override
    public final void onToggle(int index) {
        // Sends "event_tab_removed" carrying only the index; when no addon matches, nothing is
        // sent.
        TabRemoteEventArg arg = new TabRemoteEventArg();
        arg.tabIndex = index;
        Intent intent = new Intent("addon.action.TAB_EVENT");
        intent.addCategory("addon.category.TAB_REMOVE");
        AddonManager manager = AddonManager.getInstance();
        ArrayList enabledAddons = manager.getEnabledAddons(intent);
        for (int i = 0; i < enabledAddons.size(); i++) {
            ((AddonEntry) enabledAddons.get(i)).dispatch("event_tab_removed", arg, null);
        }
    }
}
