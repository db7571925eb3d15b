/*
 * Extension that mirrors its enabled state into a hex-keyed setting flag and serves a new
 * VoiceAction with the stored host.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.model.SettingFlags;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class VoiceExtension extends AddonExtension {
    private AddonHost host;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // Before onEnable the host is null, and the resulting action then does nothing when
        // executed.
        return new VoiceAction(this.host);
    }

    @Override
    public final void onDisable() {
        SettingFlags.setFlag("839F23CAD4A8DA40038A398243DC6514", false);
    }

    @Override
    public final void onEnable(AddonHost host) {
        this.host = host;
        SettingFlags.setFlag("839F23CAD4A8DA40038A398243DC6514", true);
    }
}
