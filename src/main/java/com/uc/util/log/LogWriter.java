package com.uc.util.log;

/** Writes a line to the app's debug log ({@link Logger}). */
public final class LogWriter {
    private LogWriter() {
    }

    public static void write(String line) {
        Logger.log(line);
    }

    public static void log(String line) {
        Logger.log(line);
    }

    public static void error(String line) {
        Logger.error(line);
    }
}
