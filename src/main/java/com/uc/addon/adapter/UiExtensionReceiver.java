/*
 * An addon entry for a UI extension category and filter; register passes itself and a
 * UiExtensionClickTask to the addon manager's checkUpdate, and does nothing when no manager
 * exists.
 */
package com.uc.addon.adapter;

import android.content.IntentFilter;

import com.uc.addon.engine.AddonEntry;
import com.uc.framework.AddonManager;

public final class UiExtensionReceiver extends AddonEntry {
    public UiExtensionReceiver(String category, IntentFilter filter) {
        super(category, filter);
    }

    public final void register() {
        AddonManager manager = AddonManager.getInstance();
        if (manager != null) {
            manager.checkUpdate(this, new UiExtensionClickTask(this));
        }
    }
}
