package com.uc.addon.sdk;

/** What the SDK gets from the browser: its context (the tabs and more) and the UI bridge. */
public interface AddonSdkProvider {
    AddonContext getRemoteService();

    AddonBridge getBridge();
}
