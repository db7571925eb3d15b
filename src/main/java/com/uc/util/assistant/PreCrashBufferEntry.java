package com.uc.util.assistant;

/** One failed assertion or report kept for the crash log: its message and its stack. */
public final class PreCrashBufferEntry {
    public final String message;
    public final String stack;
    public final long time;
    /** The message's bytes (UTF-8), as the crash log writes them. */
    public final byte[] data;

    PreCrashBufferEntry(String message, String stack, long time) {
        this.message = message;
        this.stack = stack;
        this.time = time;
        this.data = message == null ? new byte[0] : message.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
