package com.uc.browser;

import android.util.Log;

/** Writes a crash report to the system log under its tag, beside the report file. */
final class CrashLog {
    private CrashLog() {
    }

    static void log(CharSequence report, String tag) {
        Log.e(tag, String.valueOf(report));
    }
}
