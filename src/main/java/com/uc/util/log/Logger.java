package com.uc.util.log;

import android.util.Log;

import com.MelvaLor.app.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug log of the app: each call's parts (a tag first, where given) go to the system log and,
 * once {@link #setLogFile} names a file, are kept for {@link #flush} to append to that file in the
 * app's files folder.
 */
public final class Logger {
    private static final String TAG = "Logger";
    private static String logFile;
    private static final StringBuilder pending = new StringBuilder();

    private Logger() {
    }

    private static void write(int priority, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(p);
        }
        String line = sb.toString();
        Log.println(priority, TAG, line);
        synchronized (pending) {
            if (logFile != null) {
                pending.append(line).append('\n');
            }
        }
    }

    public static void log(Object... parts) { write(Log.DEBUG, parts); }
    public static void debug(Object... parts) { write(Log.DEBUG, parts); }
    public static void info(Object... parts) { write(Log.INFO, parts); }
    public static void error(Object... parts) { write(Log.ERROR, parts); }

    /** Keeps what is logged from now on, for the file of the name. */
    public static void setLogFile(String name) {
        synchronized (pending) {
            logFile = name;
        }
    }

    /** Appends what was kept to the log file. */
    public static void flush() {
        String text;
        String name;
        synchronized (pending) {
            text = pending.toString();
            pending.setLength(0);
            name = logFile;
        }
        if (name == null || text.length() == 0 || AppContext.context == null) {
            return;
        }
        try (FileWriter w = new FileWriter(new File(AppContext.context.getFilesDir(), name), true)) {
            w.write(text);
        } catch (IOException e) {
            Log.w(TAG, "can't write " + name, e);
        }
    }
}
