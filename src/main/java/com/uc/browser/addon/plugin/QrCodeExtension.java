/*
 * Extension that mirrors its enabled state into a hex-keyed setting flag and serves a new
 * QrCodeAction for any service request.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.model.SettingFlags;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

public final class QrCodeExtension extends AddonExtension {
    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        // No host is needed, so this returns an action even before onEnable, unlike the host-based
        // extensions.
        return new QrCodeAction();
    }

    @Override
    public final void onDisable() {
        SettingFlags.setFlag("316124FE28ACAB5BB39D04A63981A3F5", false);
    }

    @Override
    public final void onEnable(AddonHost host) {
        SettingFlags.setFlag("316124FE28ACAB5BB39D04A63981A3F5", true);
    }
}
