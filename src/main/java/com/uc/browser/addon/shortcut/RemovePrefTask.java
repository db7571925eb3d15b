/*
 * Deletes one addon id from the addon_shortcut_panel preferences on the handler thread, matching
 * removeEntry's in-memory removal. A null key commits an empty edit.
 */
package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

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
        if(key != null)
            editor.remove(key);
        ViewHelper2.commitPrefs(editor);
    }
}
