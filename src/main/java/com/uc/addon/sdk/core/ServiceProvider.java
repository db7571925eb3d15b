package com.uc.addon.sdk.core;

import com.uc.addon.sdk.AddonBridge;
import com.uc.addon.sdk.AddonContext;

/** Hands out the browser's add-on context and UI bridge once the SDK has them. */
public interface ServiceProvider {
    AddonContext getService();

    AddonBridge getBridge();
}
