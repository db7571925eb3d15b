/*
 * Stores float-view positions and gravity in the app's default SharedPreferences, under keys made
 * of an add-on id plus a fixed suffix.
 */
package com.uc.browser.addon.floatview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.uc.util.hosts.ViewHelper2;

public final class FloatViewPrefs {
    /**
     * Created on the first getPrefs call and then reused; later contexts are ignored.
     */
    public static SharedPreferences prefs;

    public static int getIntPref(Context context, String str) {
        SharedPreferences prefs = getPrefs(context);
        // -10000 marks a missing key, and FloatView reads it that way.
        return prefs.getInt(str, -10000);
    }

    public static void removePref(Context context, String str) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(str);
        ViewHelper2.commitPrefs(edit);
    }

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * The suffixes must stay exactly as written, case included, or saved values are no longer
     * found. An unknown kind returns the id itself, and a null id throws for the known kinds.
     */
    public static String keyFor(String str, int i) {
        switch (i) {
            case FloatViewPrefKey.H_X:
                return new StringBuilder(str).append("FlOATVIEW_H_X").toString();
            case FloatViewPrefKey.H_Y:
                return new StringBuilder(str).append("FlOATVIEW_H_Y").toString();
            case FloatViewPrefKey.V_X:
                return new StringBuilder(str).append("FlOATVIEW_V_X").toString();
            case FloatViewPrefKey.V_Y:
                return new StringBuilder(str).append("FlOATVIEW_V_Y").toString();
            case FloatViewPrefKey.GRAVITY:
                return new StringBuilder(str).append("FLOATVIEW_GRAVITY").toString();
            default:
                return str;
        }
    }
}
