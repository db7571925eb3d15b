package com.uc.util.prefs;

import android.content.SharedPreferences;

/** Saves preference edits in the background (apply), so the caller's thread isn't held up. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void commitPrefs(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
