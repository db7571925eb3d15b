/*
 * Built-in add-on that returns a new ToolHandler on each getService call once a host is set. On
 * each activation with a host set, it sends message 1431 to the host's controller.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddon;

public final class ToolAddon extends BuiltinAddon {
    private AddonHost host;

    public final AddonService getService(String str, com.uc.addon.sdk.ServiceRequest serviceRequest) {
        return this.host == null ? null : new ToolHandler(this.host);
    }

    public final void onActivate() {
        if (this.host != null) {
            Message message = new Message();
            message.what = 1431;
            this.host.getController().sendMessage(message);
        }
    }

    public final void setHost(AddonHost host) {
        this.host = host;
    }
}
