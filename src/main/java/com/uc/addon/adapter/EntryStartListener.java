package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;

/**
 * The outcome of an addon bar entry's first-use prompt: allowing starts the entry, a UI extension
 * by registering its click, an add-on app by opening its launcher activity.
 */
final class EntryStartListener implements PermissionListener {
    private final Context context;
    private final String addonId;
    private final AddonEntry entry;

    EntryStartListener(Context context, String addonId, AddonEntry entry) {
        this.context = context;
        this.addonId = addonId;
        this.entry = entry;
    }

    /** The prompt's request: the addon's name and icon, with no action of its own. */
    static PermissionRequest requestFor(String addonId) {
        PermissionRequest request = new PermissionRequest();
        AddonWrapper wrapper = addonId == null ? null : AddonManager.getInstance().findAddon(addonId);
        AddonInfo info = wrapper == null ? null : wrapper.getAddonInfo();
        if (info != null) {
            request.icon = info.icon;
            request.addonName = info.name;
            request.addonId = wrapper.getPriority();
        }
        return request;
    }

    @Override
    public final void onRequestResolved(PermissionRequest request) {
        if (entry instanceof UiExtensionReceiver) {
            ((UiExtensionReceiver) entry).register();
            return;
        }
        Intent intent = addonId == null ? null : context.getPackageManager().getLaunchIntentForPackage(addonId);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onRequestRemoved(PermissionRequest request) {
    }

    @Override
    public final void onPermissionChanged(PermissionRequest request, String value) {
    }
}
