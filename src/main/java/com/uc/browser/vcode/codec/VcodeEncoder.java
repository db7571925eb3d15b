package com.uc.browser.vcode.codec;

/**
 * The description a navigation item is known by in cloud sync: its type code, id, url and device
 * type, in that order, joined by "|" ("\" escapes a "|" or "\" inside a field). Equal items give
 * equal descriptions, so NaviSyncManager can match local items to synced ones by it.
 */
public final class VcodeEncoder {
    private VcodeEncoder() {
    }

    public static String encode(int typeCode, String id, String url, String deviceType) {
        StringBuilder sb = new StringBuilder();
        sb.append(typeCode);
        append(sb, id);
        append(sb, url);
        append(sb, deviceType);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String field) {
        sb.append('|');
        if (field == null) {
            return;
        }
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            if (c == '|' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
    }
}
