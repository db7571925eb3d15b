/*
 * Button service whose onClick sends a message with what = 1063 to the host's controller through
 * sendMessage.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddonService;

public final class NoopHandler extends BuiltinAddonService {
    private AddonHost host;

    public NoopHandler(AddonHost host) {
        this.host = host;
    }

    public final void onClick() {
        Message obtain = Message.obtain();
        obtain.what = 1063;
        this.host.getController().sendMessage(obtain);
    }
}
