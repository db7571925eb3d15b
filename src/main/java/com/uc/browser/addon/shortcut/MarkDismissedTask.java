package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

/** Stores that a recommendation was dismissed, so it is not offered again. */
final class MarkDismissedTask implements Runnable {
    final ShortcutModel model;
    final String addonId;

    MarkDismissedTask(ShortcutModel model, String addonId) {
        this.model = model;
        this.addonId = addonId;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = model.context.getSharedPreferences("addon_shortcut_dismissed", 0).edit();
        editor.putString(addonId, addonId);
        ViewHelper2.commitPrefs(editor);
    }
}
