/*
 * Extension that sends 1416 to the host on enable and 1415 on disable, skips either send when no
 * host is set, and serves a SendMessageAction per request.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class SendMessageExtension extends AddonExtension {
    private AddonHost host = null;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // The action receives the current host, which is null before onEnable.
        return new SendMessageAction(this.host);
    }

    @Override
    public final void onDisable() {
        if (this.host != null) {
            Message message = new Message();
            message.what = 1415;
            this.host.getMessageSender().sendMessage(message);
        }
    }

    @Override
    public final void onEnable(AddonHost host) {
        // onEnable may receive null; the guard then skips the message, and getService later passes
        // that null on.
        this.host = host;
        if (this.host != null) {
            Message message = new Message();
            message.what = 1416;
            this.host.getMessageSender().sendMessage(message);
        }
    }
}
