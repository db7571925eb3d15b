/*
 * Serves built-in addon entries by short id for the addon engine. Each entry is built on first
 * request and kept in the registry's shared map, so later lookups return the same object. The
 * loader holds no state of its own: the map, and the context given to the two share addons, both
 * belong to the AddonRegistry that created it. removeAddon drops an entry, so the next getAddon
 * builds a fresh one.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonProvider;
import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.browser.addon.plugin.ClipboardExtension;
import com.uc.browser.addon.plugin.FaceBookUaExtension;
import com.uc.browser.addon.plugin.NoopAddon;
import com.uc.browser.addon.plugin.QrCodeExtension;
import com.uc.browser.addon.plugin.QuickModeAddon;
import com.uc.browser.addon.plugin.SecondaryExtension;
import com.uc.browser.addon.plugin.SendMessageExtension;
import com.uc.browser.addon.plugin.ShareExtension;
import com.uc.browser.addon.plugin.ShareFallbackExtension;
import com.uc.browser.addon.plugin.SilentAddon;
import com.uc.browser.addon.plugin.SmartReaderAddon;
import com.uc.browser.addon.plugin.ToolAddon;
import com.uc.browser.addon.plugin.UserAgentExtension;
import com.uc.browser.addon.plugin.VoiceExtension;

final class AddonCacheLoader implements AddonProvider {

    final AddonRegistry registry;

    AddonCacheLoader(AddonRegistry addonRegistry) {
        this.registry = addonRegistry;
    }

    // Returns the cached built-in addon for the id, creating and caching it on first use.
    @Override // com.uc.addon.engine.AddonProvider
    public final AddonSdkEntry getAddon(String str) {
        // A hit in the shared map short-circuits the chain below, so a known id is built again
        // only after removeAddon. A null id gets past this lookup and then throws
        // NullPointerException at the first equals call.
        AddonSdkEntry entry = (AddonSdkEntry) this.registry.addons.get(str);
        if (entry != null) {
            return entry;
        }
        if (str.equals("qrcd")) {
            entry = new QrCodeExtension();
        } else if (str.equals("clpb")) {
            entry = new ClipboardExtension();
        } else if (str.equals("thdm")) {
            entry = new QuickModeAddon();
        } else if (str.equals("rdm")) {
            entry = new SmartReaderAddon();
        } else if (str.equals("scsht")) {
            entry = new SilentAddon();
        } else if (str.equals("vce")) {
            entry = new VoiceExtension();
        } else if ("adb".equals(str)) {
            entry = new SendMessageExtension();
        } else if (str.equals("rfsh")) {
            entry = new ToolAddon();
        } else if (str.equals("fetion_share")) {
            entry = new ShareFallbackExtension(this.registry.context);
        } else if (str.equals("uaswitcher")) {
            entry = new UserAgentExtension();
        } else if (str.equals("ucdesktopwidget")) {
            entry = new SecondaryExtension();
        } else if (str.equals("shr_inter")) {
            entry = new ShareExtension(this.registry.context);
        } else if (str.equals("search_in_page")) {
            entry = new NoopAddon();
        } else if (str.equals("facebookua")) {
            entry = new FaceBookUaExtension();
        }
        // An id that matches no branch stores null and returns null. Because get then yields null
        // again, each later call for that id runs the whole chain once more.
        this.registry.addons.put(str, entry);
        return entry;
    }

    @Override // com.uc.addon.engine.AddonProvider
    public final void removeAddon(String str) {
        this.registry.addons.remove(str);
    }
}
