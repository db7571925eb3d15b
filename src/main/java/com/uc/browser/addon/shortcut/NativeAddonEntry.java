package com.uc.browser.addon.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.uc.addon.engine.AddonIcons;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.AddonEntry;

/**
 * An installed add-on app shown in the shortcut panel by itself, without an add-on bar entry: a tap
 * opens the app. Its name is the add-on's id behind PREFIX.
 */
final class NativeAddonEntry extends AddonEntry {
    static final String PREFIX = "native_addon:";

    private final AddonIcons info = new AddonIcons();

    private NativeAddonEntry(String name) {
        super(name, new IntentFilter("addon.action.ADDON_BAR_EVENT"));
    }

    static boolean isNativeAddon(String name) {
        return name != null && name.startsWith(PREFIX);
    }

    /** The entry for an installed add-on, or null without one. */
    static NativeAddonEntry create(AddonWrapper wrapper) {
        AddonInfo addonInfo = wrapper == null ? null : wrapper.getAddonInfo();
        if (addonInfo == null || addonInfo.id == null) {
            return null;
        }
        NativeAddonEntry entry = new NativeAddonEntry(PREFIX + addonInfo.id);
        entry.info.name = addonInfo.id;
        entry.info.title = addonInfo.name;
        entry.info.icon = addonInfo.icon;
        return entry;
    }

    @Override
    public AddonIcons getInfo() {
        return info;
    }

    /** Starts the add-on's app, if it has a launcher activity. */
    final void open(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.name);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
