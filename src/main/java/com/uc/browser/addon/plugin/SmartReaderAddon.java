/*
 * Built-in add-on for the EnableSmartReader setting. getService builds one SmartReaderHandler on
 * the first call after a host is set and reuses it after that. On activation, if that handler
 * exists and the setting is on, it sends message 1437 synchronously through the handler's host,
 * the same message a click sends.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddon;

public final class SmartReaderAddon extends BuiltinAddon {
    private AddonHost host;
    private SmartReaderHandler smartReader;

    public final AddonService getService(String str, com.uc.addon.sdk.ServiceRequest serviceRequest) {
        if (this.host == null) {
            return null;
        }
        if (this.smartReader == null) {
            this.smartReader = new SmartReaderHandler(serviceRequest, this.host);
        }
        return this.smartReader;
    }

    public final void onActivate() {
        boolean enabled = false;
        if (this.smartReader != null) {
            SmartReaderHandler smartReaderHandler = this.smartReader;
            if (SettingModel.getBooleanValueByKey("EnableSmartReader", false)) {
                enabled = true;
            }
            if (enabled) {
                Message message = new Message();
                message.what = 1437;
                smartReaderHandler.host.getController().sendMessageSync(message);
            }
        }
    }

    /**
     * A handler that already exists keeps the host it was built with.
     */
    public final void setHost(AddonHost host) {
        this.host = host;
    }
}
