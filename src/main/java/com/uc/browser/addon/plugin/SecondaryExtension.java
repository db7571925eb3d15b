/*
 * Extension that announces enable and disable to the host with messages 1563 and 1564 and serves a
 * new SecondaryAction carrying the stored host.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class SecondaryExtension extends AddonExtension {
    private AddonHost host = null;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // The host is null until onEnable runs, and an action is still built in that case; each
        // request yields a new instance.
        return new SecondaryAction(this.host);
    }

    @Override
    public final void onDisable() {
        Message message = new Message();
        message.what = 1564;
        this.host.getMessageSender().sendMessage(message);
    }

    @Override
    public final void onEnable(AddonHost host) {
        // The host is stored before sending, since the send goes through the field.
        this.host = host;
        Message message = new Message();
        message.what = 1563;
        this.host.getMessageSender().sendMessage(message);
    }
}
