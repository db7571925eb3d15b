package com.MelvaLor.Network;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates of HTTP headers (Expires, Last-Modified) in the three forms HTTP allows:
 * "Sun, 06 Nov 1994 08:49:37 GMT", "Sunday, 06-Nov-94 08:49:37 GMT" and
 * "Sun Nov  6 08:49:37 1994".
 */
final class DateParser {
    private static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMM d HH:mm:ss yyyy",
    };

    private DateParser() {
    }

    /** The date in milliseconds since 1970; throws IllegalArgumentException if it has none of the forms. */
    static long parse(String value) {
        if (value != null) {
            String s = value.trim().replaceAll("\\s+", " ");
            for (String pattern : PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                format.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date date = format.parse(s, pos);
                if (date != null && pos.getIndex() == s.length()) {
                    return date.getTime();
                }
            }
        }
        throw new IllegalArgumentException("not an HTTP date: " + value);
    }
}
