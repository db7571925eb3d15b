/*
 * Exposes the addon SDK services by forwarding to an AddonSdkProvider delegate. It also acts as
 * the host whose controller and message sender are both the MessagePackerController singleton.
 * While delegate is null, getService, getBridge and getTabService all return null, so callers have
 * to handle that.
 */
package com.uc.addon.adapter;

import com.uc.addon.sdk.AddonBridge;
import com.uc.addon.sdk.AddonContext;
import com.uc.addon.sdk.AddonSdkProvider;
import com.uc.addon.sdk.TabController;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.core.ServiceProvider;
import com.uc.uidl.bridge.MessagePackerController;

final class DelegatingProvider implements ServiceProvider, AddonHost {

    /**
     * Stays null until it is assigned; each delegate-backed method checks it again on every call.
     */
    AddonSdkProvider delegate;

    final AddonAdapter adapter;

    DelegatingProvider(AddonAdapter addonAdapter, byte b) {
        this(addonAdapter);
    }

    private DelegatingProvider(AddonAdapter addonAdapter) {
        this.adapter = addonAdapter;
    }

    @Override // com.uc.addon.sdk.core.ServiceProvider
    public final AddonContext getService() {
        if (this.delegate != null) {
            return this.delegate.getRemoteService();
        }
        return null;
    }

    @Override // com.uc.addon.sdk.core.ServiceProvider
    public final AddonBridge getBridge() {
        if (this.delegate != null) {
            return this.delegate.getBridge();
        }
        return null;
    }

    /** The built-in add-ons' host: their messages go to the browser's controller. */
    @Override
    public final MessagePackerController getController() {
        return MessagePackerController.getInstance();
    }

    @Override
    public final MessagePackerController getMessageSender() {
        return MessagePackerController.getInstance();
    }

    /**
     * Goes through getService, so a null delegate gives a null result here rather than an
     * exception.
     */
    @Override
    public final TabController getTabService() {
        AddonContext context = getService();
        return context == null ? null : context.getTabService();
    }
}
