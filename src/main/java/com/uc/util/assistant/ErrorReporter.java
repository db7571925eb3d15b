package com.uc.util.assistant;

import android.util.Log;

/**
 * Reports the exceptions and errors that the code catches. Each report is written to the log
 * with the stack of its caller, and the latest ones are kept in the pre-crash buffer that
 * {@link UCAssert#getPreCrashBuffer} hands to the crash handler.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    private static void log(String kind, Object... args) {
        Throwable cause = null;
        StringBuilder sb = new StringBuilder(kind);
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                cause = (Throwable) arg;
            } else {
                sb.append(' ').append(arg);
            }
        }
        Throwable where = cause != null ? cause : new Throwable(kind);
        Log.w(TAG, sb.toString(), where);
        UCAssert.record(sb.toString(), where);
    }

    public static void report(Object... args) { log("report", args); }
    public static void reportException(Object... args) { log("exception", args); }
    public static void reportError(Object... args) { log("error", args); }
    public static void handleException(Object... args) { log("exception", args); }
    public static void logException(Object... args) { log("exception", args); }
    public static void onCaughtException(Object... args) { log("exception", args); }
    public static void onException(Object... args) { log("exception", args); }
    public static void reportSilentException(Object... args) { log("silent", args); }
    public static void processSilentException(Object... args) { log("silent", args); }
    public static void constantReport(Object... args) { log("report", args); }
    public static void onHandledException(Object... args) { log("handled", args); }
    public static void logError(Object... args) { log("error", args); }
    public static void reportSilent(Object... args) { log("silent", args); }
    public static void reportParseError(Object... args) { log("parse error", args); }
    public static void reportIoError(Object... args) { log("io error", args); }
    public static void reportWarning(Object... args) { log("warning", args); }
    public static void reportThrowable(Object... args) { log("exception", args); }
    public static void reportNetworkError(Object... args) { log("network error", args); }
    public static void logHandledException(Object... args) { log("handled", args); }
    public static void reportSilently(Object... args) { log("silent", args); }
    public static void reportCaughtException(Object... args) { log("exception", args); }
    public static void reportParserInitError(Object... args) { log("parser init error", args); }
    public static void logWarning(Object... args) { log("warning", args); }
    public static void reportTimeout(Object... args) { log("timeout", args); }
    public static void reportSurface(Object... args) { log("surface", args); }
    public static void reportMissingFile(Object... args) { log("missing file", args); }
    public static void reportIgnored(Object... args) { log("ignored", args); }
    public static void onIgnoredException(Object... args) { log("ignored", args); }
    public static void onError(Object... args) { log("error", args); }
    public static void logFailure(Object... args) { log("failure", args); }
    public static void handleWarning(Object... args) { log("warning", args); }
}
