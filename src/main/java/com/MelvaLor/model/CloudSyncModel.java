package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.shellnetwork.URLUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud sync settings: which kinds of data sync (1 bookmarks, 2 open tabs, 8 navigation), the
 * sync form's other keys, and when the last sync ended. Kept in the app's "cloudsync" prefs.
 */
public final class CloudSyncModel {
    private static final String PREFS = "cloudsync";
    private static final String KEY_LAST_SYNC = "last_sync_time";
    private static final int[] SYNC_TYPES = { 1, 2, 8 };

    private CloudSyncModel() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getApplicationContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 1 when the kind of data syncs, else 0. */
    public static int getSyncSetting(int type) {
        return prefs().getInt("sync_" + type, 0);
    }

    public static void setSyncSetting(int type, int value) {
        prefs().edit().putInt("sync_" + type, value).apply();
    }

    /** The kinds of data that sync, as Integers in the order 1, 2, 8. */
    public static ArrayList getAllOpenSyncItems() {
        ArrayList items = new ArrayList();
        for (int type : SYNC_TYPES) {
            if (getSyncSetting(type) == 1) {
                items.add(Integer.valueOf(type));
            }
        }
        return items;
    }

    public static String getSettingsFormKey(String key, String def) {
        return prefs().getString("form_" + key, def);
    }

    public static void setSettingsFormKey(String key, String value) {
        prefs().edit().putString("form_" + key, value).apply();
    }

    /** Writes the settings out now. */
    public static void saveCloudSyncSetting() {
        prefs().edit().commit();
    }

    /** Forgets every sync setting and the last sync time. */
    public static void resetSetting() {
        prefs().edit().clear().commit();
    }

    /** After a reinstall over old data, the old sync settings do not carry over. */
    public static void checkAndResetSetting() {
        resetSetting();
    }

    /** "yyyy-MM-dd HH:mm:ss", or "" before the first sync. */
    public static String getLastSyncTime() {
        return prefs().getString(KEY_LAST_SYNC, "");
    }

    public static void setLastSyncTime(String time) {
        prefs().edit().putString(KEY_LAST_SYNC, time).apply();
    }

    /** The help page that explains cloud sync. */
    public static String getCloudHelpUrl() {
        return URLUtil.getCurHelpPageUrl();
    }

    /** The other devices of the account; none are known until a sync reports them. */
    public static List loadDevices() {
        return new ArrayList();
    }
}
