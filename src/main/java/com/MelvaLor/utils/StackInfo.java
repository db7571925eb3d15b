package com.MelvaLor.utils;

/**
 * A message a watched looper ran: its handler, what it ran and how long it took; and, for the
 * reports, the page being shown and whether a video plays.
 */
public final class StackInfo {
    /** The address of the page in front, set by the browser as pages load. */
    public static volatile String currentUrl;
    private static volatile boolean videoPlaying;

    String header;
    String tag;
    String detail;
    String threadName;
    int pid;
    long wallMs;
    long cpuMs;
    int bucket;

    public static void setVideoPlaying(boolean playing) {
        videoPlaying = playing;
    }

    /** Whether a video played when the report was taken. */
    public static boolean capture() {
        return videoPlaying;
    }

    /** One line of the trace: thread, pid, handler, message, times and time bucket. */
    String toText() {
        return threadName + "|" + pid + "|" + tag + "|" + detail + "|" + header + "|" + wallMs + "|" + cpuMs + "|" + bucket;
    }
}
