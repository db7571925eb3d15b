/*
 * Requests tab properties from the host's tab service, passing null and a new ShareTabCallback
 * bound to the host.
 */
package com.uc.browser.addon.plugin;

import com.uc.addon.sdk.builtin.AddonHost;

public final class ShareHelper {
    public static void shareWithHost(AddonHost host) {
        host.getTabService().getTabProperties(null, new ShareTabCallback(host));
    }
}
