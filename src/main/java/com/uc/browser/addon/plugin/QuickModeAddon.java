/*
 * Built-in add-on for the IsQuickMode setting. It builds one QuickModeHandler on the first
 * getService call after a host is set and returns it on every later call. That handler keeps the
 * first request and host it was given.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddon;

public final class QuickModeAddon extends BuiltinAddon {
    private AddonHost host;
    private QuickModeHandler handler;

    public final AddonService getService(String str, com.uc.addon.sdk.ServiceRequest serviceRequest) {
        if (this.host == null) {
            return null;
        }
        if (this.handler == null) {
            this.handler = new QuickModeHandler(serviceRequest, this.host);
        }
        return this.handler;
    }

    public final void onActivate() {
        // A refresh is scheduled only when the handler exists and quick mode is on.
        if (this.handler != null) {
            QuickModeHandler handler = this.handler;
            if (SettingModel.getBooleanValueByKey("IsQuickMode", false)) {
                handler.scheduleRefresh();
            }
        }
    }

    public final void setHost(AddonHost host) {
        this.host = host;
        // Brings the icon back in line with the setting; the handler's own host is not replaced.
        if (this.handler != null) {
            this.handler.updateIcon();
        }
    }
}
