/*
 * Extension that maps a service name to one of the share services: the built-in share action, the
 * built-in share receiver or one of six per-target share receivers. Each is built fresh with the
 * stored context and host, and an unknown name gets null.
 */
package com.uc.browser.addon.plugin;

import android.content.Context;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ShareExtension extends AddonExtension {
    /**
     * The context is fixed at construction; the host is set only by onEnable, stays null before
     * it, and is left in place by onDisable.
     */
    private Context context;
    private AddonHost host;

    public ShareExtension(Context context) {
        this.context = context;
    }

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // The name "ShareBuiltinExtension" yields an action, not a receiver; all names are
        // compared exactly and case-sensitively.
        if ("ShareBuiltinExtension".equals(str)) {
            return new ShareBuiltinAction(this.context, this.host);
        }
        if ("ShareBuiltinReceiver".equals(str)) {
            return new ShareBuiltinReceiver(this.context, this.host);
        }
        if ("ShareEvernoteReceiver".equals(str)) {
            return new ShareEvernoteReceiver(this.context, this.host);
        }
        if ("ShareMaikuReceiver".equals(str)) {
            return new ShareMaikuReceiver(this.context, this.host);
        }
        if ("ShareQQWeiboReceiver".equals(str)) {
            return new ShareQQWeiboReceiver(this.context, this.host);
        }
        if ("ShareQzoneReceiver".equals(str)) {
            return new ShareQzoneReceiver(this.context, this.host);
        }
        if ("ShareRenrenReceiver".equals(str)) {
            return new ShareRenrenReceiver(this.context, this.host);
        }
        if ("ShareSinaWeiboReceiver".equals(str)) {
            return new ShareSinaWeiboReceiver(this.context, this.host);
        }
        return null;
    }

    @Override
    public final void onDisable() {
    }

    @Override
    public final void onEnable(AddonHost host) {
        this.host = host;
    }
}
