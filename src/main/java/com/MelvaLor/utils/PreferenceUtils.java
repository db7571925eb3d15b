package com.MelvaLor.utils;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

/** Saves preference edits without holding up the caller (the work is ViewHelper2.commitPrefs). */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        ViewHelper2.commitPrefs(editor);
    }
}
