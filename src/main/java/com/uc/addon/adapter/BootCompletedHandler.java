/*
 * Sends the boot-completed event to each enabled addon registered for the BOOT_COMPLETED action.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.framework.AddonManager;

import java.util.ArrayList;

/**
 * For #addon.action.BOOT_COMPLETED
 */

public final class BootCompletedHandler implements AddonTask {

    @Override
    public final void run() {
        Intent action = new Intent("addon.action.BOOT_COMPLETED");
        // getEnabledAddons must return non-null, since size is read directly; null entries are
        // skipped, and dispatch gets null for both extra arguments.
        ArrayList list = AddonManager.getInstance().getEnabledAddons(action);
        if (list.size() != 0) {
            for (Object item : list) {
                AddonEntry addon = (AddonEntry) item;
                if (addon != null) {
                    addon.dispatch("event_boot_completed", null, null);
                }
            }
        }
    }

}
