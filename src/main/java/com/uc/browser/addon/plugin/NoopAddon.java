/*
 * Built-in add-on that returns a new NoopHandler on each getService call once a host is set, and
 * null before that; activation does nothing.
 */
package com.uc.browser.addon.plugin;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddon;

public final class NoopAddon extends BuiltinAddon {
    private AddonHost host;

    public final AddonService getService(String str, com.uc.addon.sdk.ServiceRequest serviceRequest) {
        return this.host == null ? null : new NoopHandler(this.host);
    }

    public final void onActivate() {
    }

    public final void setHost(AddonHost host) {
        this.host = host;
    }
}
