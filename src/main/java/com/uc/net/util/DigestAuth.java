/*
 * Builds pieces of HTTP authentication headers. These are a Basic credential made by encoding
 * user:password with Base64Encoder, the header name for an origin or a proxy, quoted parameter
 * values, and lowercase hex MD5 digests of a string or a colon-joined pair.
 */
package com.uc.net.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestAuth {
    public static String encodeBasic(String userName, String password) {
        // getBytes uses the platform default charset, so the bytes for non-ASCII names depend on
        // the device's setting.
        String s = userName + ":" + password;
        try {
            // The encoder adds a line feed after every 76 characters; these are removed so the
            // value stays on one line.
            return new String(Base64Encoder.encode(s.getBytes(), "US-ASCII")).replace("\n", "");
        } catch (UnsupportedEncodingException ex) {
            // On a charset failure the error is reported and an empty credential is returned
            // instead of throwing.
            com.uc.util.assistant.ErrorReporter.report();
            return "";
        }
    }

    public static String getAuthorizationHeaderName(boolean proxy) {
        return (proxy ? "Proxy-Authorization" : "Authorization");
    }

    public static String quote(String param) {
        // A null parameter stays null instead of becoming a quoted "null".
        return ((param != null) ? ("\"" + param + "\"") : null);
    }

    public static String md5Pair(String name, String path) {
        return md5Hex(name + ":" + path);
    }

    public static String md5Hex(String param) {
        String result = null;
        try {
            if (param != null) {
                // A null input returns null; MD5 gives 16 bytes, which become a 32-character hex
                // string.
                byte[] bs = MessageDigest.getInstance("MD5").digest(param.getBytes());
                if (bs != null) {
                    char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
                    if (bs != null) {
                        int n = bs.length;
                        if (n > 0) {
                            StringBuilder result2 = new StringBuilder(n * 2);
                            for (int i = 0; i < n; i++) {
                                // Each byte gives two digits, high nibble first, so the byte 0xA5
                                // becomes "a5".
                                byte b = (byte) (bs[i] & 0xf);
                                result2.append(hex[(byte) ((bs[i] & 0xf0) >> 4)]);
                                result2.append(hex[b]);
                            }
                            result = result2.toString();
                        } else {
                            result = "";
                        }
                    }
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
