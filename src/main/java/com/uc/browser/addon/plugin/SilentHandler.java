/*
 * Button service whose onClick sends a message with what = 1064 to the host's controller through
 * sendMessage.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddonService;

public final class SilentHandler extends BuiltinAddonService {
    private AddonHost host;

    public SilentHandler(AddonHost host) {
        this.host = host;
    }

    public final void onClick() {
        Message message = new Message();
        message.what = 1064;
        this.host.getController().sendMessage(message);
    }
}
