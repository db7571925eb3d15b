package com.MelvaLor.media.proxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Small helpers of the media proxy: strings, HTTP dates and the server loop's hand-over of
 * queued work.
 */
final class ProxyUtils {
    private ProxyUtils() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The first value of a header, or null when it has none. */
    static String firstOf(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    /** Extra wait before a fragment reconnects; the 10 s since the last activity is the caller's. */
    static long backoffMillis() {
        return 0;
    }

    private static SimpleDateFormat httpDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** RFC 1123 form, as HTTP headers carry dates. */
    static String formatDate(Date date) {
        return httpDateFormat().format(date);
    }

    static Date parseHttpDate(String s) throws ParseException {
        return httpDateFormat().parse(s);
    }

    /** Moves every entry of from into to, joining the values of a key both hold; from is left empty. */
    static void mergeRefCounts(Map from, Map to, Combiner combiner) {
        for (Iterator it = from.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Object old = to.get(entry.getKey());
            to.put(entry.getKey(), old == null ? entry.getValue() : combiner.combine(old, entry.getValue()));
        }
        from.clear();
    }

    /** Moves all items of from to the end of to; from is left empty. */
    static void drain(List from, List to) {
        to.addAll(from);
        from.clear();
    }
}
