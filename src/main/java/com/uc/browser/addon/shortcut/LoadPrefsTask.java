/*
 * Runs on the model's handler thread. It replaces the shared in-memory entries map with every key
 * and value stored in the addon_shortcut_panel preferences, clearing the map first so that removed
 * keys do not remain.
 */
package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

final class LoadPrefsTask
    implements Runnable
{

    LoadPrefsTask(ShortcutModel shortcutmodel)
    {
        model = shortcutmodel;
    }

    @Override
    public final void run()
    {
        SharedPreferences sharedpreferences = model.context.getSharedPreferences("addon_shortcut_panel", 0);
        ShortcutModel.entries.clear();
        Map map = sharedpreferences.getAll();
        if(map != null && map.keySet() != null)
        {
            for(String s : (Set<String>)map.keySet())
            {
                String s1 = (String)map.get(s);
                ShortcutModel.entries.put(s, s1);
            }
        }
        ShortcutModel.dumpEntries();
    }

    final ShortcutModel model;
}
