/*
 * Static get and save helpers over Android SharedPreferences, each call opening the named
 * preferences file with mode 0 from the given context. The short overloads use the static context
 * field and the fixed file name in CURRENT_PREFS. Until context is set, those saves do nothing and
 * those reads return their defaults. Every method catches any throwable, reports it through
 * ErrorReporter and falls back to its default. Writes go through ViewHelper2.commitPrefs, except
 * the saveLong overload with z true, which calls commit itself. The put and getFile methods at the
 * end only forward to these.
 */
package com.uc.util.hosts;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.util.assistant.ErrorReporter;

public final class PrefsHelper {
    /**
     * Each get and save call overwrites this with the file it just opened, so it holds whichever
     * file was opened last.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * The short overloads can reach no file until a caller sets this; nothing in this class
     * assigns it.
     */
    public static Context context;
    /**
     * Name of the one file that the short overloads read and write; the static block sets it once.
     */
    private static String CURRENT_PREFS;

    static {
        CURRENT_PREFS = "9664302A405DA1820E68DD54BE1E9868";
    }

    public static void saveString(String str, String str2) {
        saveString(context, CURRENT_PREFS, str, str2);
    }

    public static String getString(String str, String str2) {
        return getString(context, CURRENT_PREFS, str, str2);
    }

    /**
     * str is the file name, str2 the key and str3 the value; a null context makes the call do
     * nothing.
     */
    public static void saveString(Context context, String str, String str2, String str3) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    prefsEditor = prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putString(str2, str3);
                        ViewHelper2.commitPrefs(prefsEditor);
                    }
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    /**
     * str3 comes back unchanged when context is null, the key is missing or a throwable is caught;
     * otherwise the stored value replaces it. Example: getString(ctx, "f", "k", "x") returns "x"
     * until "k" has been saved in "f".
     */
    public static String getString(Context context, String str, String str2, String str3) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    str3 = prefs.getString(str2, str3);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return str3;
    }

    public static void saveBoolean(String str, boolean z) {
        saveBoolean(context, CURRENT_PREFS, str, z);
    }

    /**
     * There is no default parameter here: a missing key, a null context and an error all give
     * false.
     */
    public static boolean getBoolean(String str) {
        return getBoolean(context, CURRENT_PREFS, str);
    }

    public static void saveBoolean(Context context, String str, String str2, boolean z) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    prefsEditor = prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean(str2, z);
                        ViewHelper2.commitPrefs(prefsEditor);
                    }
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    public static boolean getBoolean(Context context, String str, String str2) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    // If the key holds another type, SharedPreferences throws ClassCastException,
                    // which the catch below turns into false.
                    return prefs.getBoolean(str2, false);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return false;
    }

    public static void saveLong(String str, long j) {
        saveLong(context, CURRENT_PREFS, str, j);
    }

    public static long getLong(String str, long j) {
        return getLong(context, CURRENT_PREFS, str, j);
    }

    /**
     * Passes z as false, so the write goes through ViewHelper2.commitPrefs.
     */
    public static void saveLong(Context context, String str, String str2, long j) {
        saveLong(context, str, str2, j, false);
    }

    /**
     * With z true the write is committed synchronously through commit, and its boolean result is
     * not used; with z false the editor goes to ViewHelper2.commitPrefs.
     */
    public static void saveLong(Context context, String str, String str2, long j, boolean z) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    prefsEditor = prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putLong(str2, j);
                        if (z) {
                            prefsEditor.commit();
                        } else {
                            ViewHelper2.commitPrefs(prefsEditor);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    /**
     * j is returned as given unless a stored long replaces it, as in getString.
     */
    public static long getLong(Context context, String str, String str2, long j) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    j = prefs.getLong(str2, j);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return j;
    }

    public static void saveInt(String str, int i) {
        saveInt(context, CURRENT_PREFS, str, i);
    }

    public static int getInt(String str) {
        return getInt(context, CURRENT_PREFS, str);
    }

    public static void saveInt(Context context, String str, String str2, int i) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    prefsEditor = prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putInt(str2, i);
                        ViewHelper2.commitPrefs(prefsEditor);
                    }
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    /**
     * A missing key reads as 0, the same as a null context or a failure, so a stored 0 cannot be
     * told apart from them.
     */
    public static int getInt(Context context, String str, String str2) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    return prefs.getInt(str2, 0);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return 0;
    }

    /**
     * -1.0f stands for a missing key, a null context or an error; this class has no method that
     * saves a float.
     */
    public static float getFloat(Context context, String str, String str2) {
        try {
            if (context != null) {
                prefs = context.getSharedPreferences(str, 0);
                if (prefs != null) {
                    return prefs.getFloat(str2, -1.0f);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return -1.0f;
    }

    // The names other callers use for the same reads and writes.
    public static void putString(String key, String value) {
        saveString(key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        saveString(context, file, key, value);
    }

    public static void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        saveInt(key, value);
    }

    public static void putLong(String key, long value) {
        saveLong(key, value);
    }

    /**
     * Same as saveLong(context, file, key, value), so the write goes through the commitPrefs path.
     */
    public static void putFileLong(Context context, String file, String key, long value) {
        saveLong(context, file, key, value);
    }

    public static long getFileLong(Context context, String file, String key, long defValue) {
        return getLong(context, file, key, defValue);
    }
}
