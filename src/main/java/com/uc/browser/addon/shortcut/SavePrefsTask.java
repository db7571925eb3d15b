/*
 * Replaces the addon_shortcut_panel preferences with a snapshot map of addon id to encoded entry
 * value, running on the model's handler thread once saveShortcutList posts it.
 */
package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

import java.util.HashMap;
import java.util.Set;

final class SavePrefsTask
    implements Runnable
{

    SavePrefsTask(ShortcutModel shortcutmodel, HashMap hashmap)
    {
        model = shortcutmodel;
        entries = hashmap;
    }

    @Override
    public final void run()
    {
        SharedPreferences.Editor editor = model.context.getSharedPreferences("addon_shortcut_panel", 0).edit();
        // Clearing first makes the file match the snapshot exactly; a null map leaves it empty.
        editor.clear();
        if(entries != null && entries.keySet() != null)
        {
            for(String s : (Set<String>)entries.keySet())
                editor.putString(s, (String)entries.get(s));
        }
        // A single commit after all puts makes the clear and the new values land together.
        ViewHelper2.commitPrefs(editor);
    }

    final HashMap entries;
    final ShortcutModel model;
}
