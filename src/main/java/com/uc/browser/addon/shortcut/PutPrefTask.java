/*
 * Writes one entry value under an addon id into the addon_shortcut_panel preferences on the
 * handler thread. A null value writes nothing, but the editor is still committed. The constructor
 * takes the value before the key.
 */
package com.uc.browser.addon.shortcut;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

final class PutPrefTask
    implements Runnable
{

    PutPrefTask(ShortcutModel shortcutmodel, String s, String s1)
    {
        model = shortcutmodel;
        value = s;
        key = s1;
    }

    @Override
    public final void run()
    {
        SharedPreferences.Editor editor = model.context.getSharedPreferences("addon_shortcut_panel", 0).edit();
        if(value != null)
            editor.putString(key, value);
        ViewHelper2.commitPrefs(editor);
    }

    final String value;
    final ShortcutModel model;
    final String key;
}
