package com.uc.addon.sdk;

/** What the SDK gets from the browser: its context (the tabs and more) and the UI bridge. */
public interface AddonListView {
    AddonContext getRemoteService();

    AddonBridge getBridge();
}
