package com.MelvaLor.record;

/**
 * Notes the last url the user opened and where it was opened from (the source the caller gives:
 * 7 for the history window), before the open is dispatched.
 */
public final class UrlRecorder {
    private static int lastSource;
    private static String lastUrl;

    private UrlRecorder() {
    }

    public static synchronized void record(int source, String url) {
        if (url != null) {
            lastSource = source;
            lastUrl = url;
        }
    }
}
