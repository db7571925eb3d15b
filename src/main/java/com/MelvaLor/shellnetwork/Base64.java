package com.MelvaLor.shellnetwork;

/** Standard Base64 (RFC 2045 alphabet) for data the server hands down as text. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
