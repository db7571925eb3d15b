package com.uc.addon.adapter;

import com.uc.addon.sdk.AddonBridge;
import com.uc.addon.adapter.AddonHost;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.core.ServiceProvider;

/**
 * Forwards service and bridge lookups to delegate, which is assigned after construction. Both
 * lookups return null while it is unset.
 */
final class DelegatingProvider implements ServiceProvider {

    AddonHost delegate;

    final AddonAdapter adapter;

    /**
     * The byte parameter is ignored; this only forwards to the private constructor.
     */
    DelegatingProvider(AddonAdapter addonAdapter, byte b) {
        this(addonAdapter);
    }

    private DelegatingProvider(AddonAdapter addonAdapter) {
        this.adapter = addonAdapter;
    }

    @Override // com.uc.addon.sdk.core.ServiceProvider
    public final AddonService getService() {
        if (this.delegate != null) {
            return this.delegate.getService();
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
}
