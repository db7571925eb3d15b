/*
 * Extension that, once enabled with a host, serves a ShareFetionReceiver for that exact name and a
 * ShareFallbackAction for any other name.
 */
package com.uc.browser.addon.plugin;

import android.content.Context;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ShareFallbackExtension extends AddonExtension {
    private Context context;
    /**
     * Set by onEnable and kept through onDisable, so services are still served after disabling.
     */
    private AddonHost host;

    public ShareFallbackExtension(Context context) {
        this.context = context;
    }

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        return this.host == null ? null : str.equals("ShareFetionReceiver") ? new ShareFetionReceiver(this.context, this.host) : new ShareFallbackAction(this.host);
    }

    @Override
    public final void onEnable(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void onDisable() {
    }
}
