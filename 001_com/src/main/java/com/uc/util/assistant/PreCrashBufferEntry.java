package com.uc.util.assistant;

/** One failed assertion or report kept for the crash log: its message and its stack. */
public final class PreCrashBufferEntry {
    public final String message;
    public final String stack;
    public final long time;

    PreCrashBufferEntry(String message, String stack, long time) {
        this.message = message;
        this.stack = stack;
        this.time = time;
    }
}
