/*
 * Extension that records its enabled state in the "flag_addon_clipboard_enabled" setting flag and
 * hands out a ClipboardAction bound to the host it received on enable.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.model.SettingFlags;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ClipboardExtension extends AddonExtension {
    private AddonHost host;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // Returns null until onEnable has supplied a host; the service name and request are
        // ignored, and each call builds a new action.
        return this.host != null ? new ClipboardAction(this.host) : null;
    }

    @Override
    public final void onDisable() {
        SettingFlags.setFlag("flag_addon_clipboard_enabled", false);
    }

    @Override
    public final void onEnable(AddonHost host) {
        this.host = host;
        SettingFlags.setFlag("flag_addon_clipboard_enabled", true);
    }
}
