/*
 * Builds the AddonEntry subclass that fits an add-on's access policy: UiExtensionReceiver for
 * UI_EXTENSION, BlockingAddonEvent for BLOCKING and a plain AddonEntry otherwise. A null name or
 * filter yields null.
 */
package com.uc.addon.adapter;

import android.content.IntentFilter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFactory;
import com.uc.addon.engine.BroadcastScope;

/**
 * The factory of receiver instance for customized logic.
 */
public final class ReceiverFactory implements AddonFactory {
    public final AddonEntry create(String addonName, IntentFilter filter, 
    		int accessPolicy) {
        if (null==addonName || null==filter)return null;
        AddonEntry receiver = null;
        if (accessPolicy == BroadcastScope.UI_EXTENSION) {
            receiver = new UiExtensionReceiver(addonName, filter);
        } else if (accessPolicy == BroadcastScope.BLOCKING) {
            receiver = new BlockingAddonEvent(addonName, filter);
        } else {
            receiver = new AddonEntry(addonName, filter);
        }
        return receiver;
    }
}
