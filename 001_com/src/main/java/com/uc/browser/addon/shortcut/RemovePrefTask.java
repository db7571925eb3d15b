package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import com.uc.util.prefs.PrefsUtils;

final class RemovePrefTask
        implements Runnable {
    final String key;
    final ShortcutModel model;

    RemovePrefTask(ShortcutModel shortcutmodel, String s) {
        model = shortcutmodel;
        key = s;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = model.context.getSharedPreferences("addon_shortcut_panel", 0).edit();
        // A null key commits an empty edit. The in-memory entry was already removed by
        // removeEntry.
        if(key != null)
            editor.remove(key);
        PrefsUtils.commitPrefs(editor);
    }
}
