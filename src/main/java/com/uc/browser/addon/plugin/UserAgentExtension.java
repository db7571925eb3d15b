/*
 * Extension that switches per-host user agents. Enabling clears a hex-keyed setting flag and
 * applies each host's configured UA type from the switcher map, while disabling sets that flag and
 * forces every host in the map to "InterMobileUA". Each host change goes both to the core
 * user-agent object and to SettingModel.setFBRelatedHostUATypeIfNeeded. getService serves a
 * UserAgentAction only once a host is set.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;

import java.util.Iterator;
import java.util.Map;

public final class UserAgentExtension extends AddonExtension {
    private AddonHost host;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        return this.host == null ? null : new UserAgentAction(this.host);
    }

    @Override
    public final void onDisable() {
        SettingFlags.setFlag("2224750DCC2D0A184ACBA3C0DBDCFF28", true);
        applyUserAgentTypes(false);
    }

    @Override
    public final void onEnable(AddonHost host) {
        this.host = host;
        SettingFlags.setFlag("2224750DCC2D0A184ACBA3C0DBDCFF28", false);
        applyUserAgentTypes(true);
    }

    /**
     * The map is read fresh on each call; a null map makes this a no-op, and an empty one runs the
     * loop zero times. Example: an entry with key k and value v sets v for k when z is true and
     * "InterMobileUA" for k when z is false.
     */
    private static void applyUserAgentTypes(boolean z) {
        Map uATypesInUASwitcher = SettingModel.getUATypesInUASwitcher();
        if (uATypesInUASwitcher != null) {
            Iterator it = uATypesInUASwitcher.entrySet().iterator();
            IUserAgent userAgent = CoreFactory.getUserAgent();
            while (it.hasNext()) {
                String str;
                Map.Entry entry = (Map.Entry) it.next();
                if (z) {
                    userAgent.setUserAgentHost((String) entry.getKey(), (String) entry.getValue());
                    SettingModel.setFBRelatedHostUATypeIfNeeded((String) entry.getKey(), (String) entry.getValue());
                } else {
                    str = "InterMobileUA";
                    userAgent.setUserAgentHost((String) entry.getKey(), str);
                    SettingModel.setFBRelatedHostUATypeIfNeeded((String) entry.getKey(), str);
                }
            }
        }
    }
}
