package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;

/**
 * A built-in add-on that is switched on with the host when the engine starts it (init) and off
 * when it stops it (destroy).
 */
public abstract class AddonExtension implements AddonSdkEntry {
    public abstract void onEnable(AddonHost host);

    public abstract void onDisable();

    @Override
    public abstract AddonService getService(String name, ServiceRequest request);

    @Override
    public void init(Object sdkContext) {
        onEnable((AddonHost) sdkContext);
    }

    @Override
    public void destroy() {
        onDisable();
    }
}
