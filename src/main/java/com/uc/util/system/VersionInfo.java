package com.uc.util.system;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Remembers the day of the last start, so that a job can run on the first start of each day. */
public final class VersionInfo {
    private static final String PREFS = "version_info";
    private static final String KEY_LAST_START_DAY = "last_start_day";

    private VersionInfo() {
    }

    /**
     * True on the first call of a calendar day (local time), false on the later calls of the
     * same day. The day is saved by the call that answers true.
     */
    public static synchronized boolean isFirstStartToday(Context context) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (today.equals(prefs.getString(KEY_LAST_START_DAY, null))) {
            return false;
        }
        prefs.edit().putString(KEY_LAST_START_DAY, today).apply();
        return true;
    }
}
