package com.MelvaLor.utils;

import android.content.SharedPreferences;

import com.uc.util.prefs.PrefsUtils;

/** Saves preference edits without holding up the caller (the work is PrefsUtils.commitPrefs). */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        PrefsUtils.commitPrefs(editor);
    }
}
