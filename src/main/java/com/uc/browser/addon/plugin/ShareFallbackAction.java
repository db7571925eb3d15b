/*
 * Action that hands its host to ShareHelper.shareWithHost, which requests tab properties from the
 * tab service with a ShareTabCallback.
 */
package com.uc.browser.addon.plugin;

import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ShareFallbackAction extends AddonAction {
    private AddonHost host;

    public ShareFallbackAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        ShareHelper.shareWithHost(this.host);
    }
}
