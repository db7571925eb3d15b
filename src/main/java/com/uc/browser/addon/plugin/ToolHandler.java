/*
 * Button service whose onClick sends message 1425 to the host's controller; with a null host the
 * click is ignored.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddonService;

public final class ToolHandler extends BuiltinAddonService {
    private AddonHost host;

    public ToolHandler(AddonHost host) {
        this.host = host;
    }

    public final void onClick() {
        if (this.host != null) {
            Message message = new Message();
            message.what = 1425;
            this.host.getController().sendMessage(message);
        }
    }
}
