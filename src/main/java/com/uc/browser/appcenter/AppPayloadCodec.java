/*
 * Wraps and unwraps byte payloads in a 16-byte header that starts with 'A','S'. encode always runs
 * the native encoder, sets flag 1 and zeroes bytes 4 to 15. decode returns null for short input or
 * a wrong magic, strips the header, and runs the native decoder only for flag 1 or 11.
 */
package com.uc.browser.appcenter;

import com.uc.util.system.SystemHelper;

import java.util.Arrays;

public final class AppPayloadCodec {
    // 16-byte header: bytes 0-1 are 'A','S', byte 2 the caller's value, byte 3 the encoding flag.
    public static byte[] decode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        if (raw.length < 16) {
            return null;
        }
        if (raw[0] != 65 || raw[1] != 83) {
            return null;
        }
        boolean compressed = raw[3] == 1 || raw[3] == 11;
        byte[] payload = new byte[raw.length - 16];
        System.arraycopy(raw, 16, payload, 0, payload.length);
        if (compressed) {
            payload = SystemHelper.getInstance().nativeM9Decode(payload);
        }
        return payload;
    }

    public static byte[] encode(byte[] payload, int header) {
        if (payload == null) {
            return null;
        }
        // If the native encoder returns null, no header is built and null is returned.
        byte[] encoded = SystemHelper.getInstance().nativeM9Encode(payload);
        if (encoded == null) {
            return null;
        }
        byte[] result = new byte[encoded.length + 16];
        byte[] hdr = new byte[16];
        Arrays.fill(hdr, (byte) 0);
        hdr[0] = 65;
        hdr[1] = 83;
        hdr[2] = (byte) header;
        hdr[3] = 1;
        System.arraycopy(hdr, 0, result, 0, 16);
        System.arraycopy(encoded, 0, result, 16, encoded.length);
        return result;
    }
}
