package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;

/**
 * A built-in add-on that is handed the host when the engine starts it, then activated.
 */
public abstract class BuiltinAddon implements AddonSdkEntry {
    public abstract void setHost(AddonHost host);

    public abstract void onActivate();

    @Override
    public abstract AddonService getService(String name, ServiceRequest request);

    @Override
    public void init(Object sdkContext) {
        setHost((AddonHost) sdkContext);
        onActivate();
    }
}
