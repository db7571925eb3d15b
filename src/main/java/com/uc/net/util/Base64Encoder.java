/*
 * Turns a byte array into text by mapping each 6-bit group to an entry of a 64-entry byte table,
 * then decodes the produced bytes with the named charset. Full 3-byte groups become 4 output
 * bytes. A trailing 1 or 2 bytes are padded out to a full group of 4.
 */
package com.uc.net.util;

import java.io.UnsupportedEncodingException;

public final class Base64Encoder {
    private static final byte[] ALPHABET = {
            65,  66,  67,  68,  69,  70,  71,  72,
            73,  74,  75,  76,  77,  78,  79,  80,
            81,  82,  83,  84,  85,  86,  87,  88,
            89,  90,  97,  98,  99, 100, 101, 102,
            103, 104, 105, 106, 107, 108, 109, 110,
            111, 112, 113, 114, 115, 116, 117, 118,
            119, 120, 121, 122,  48,  49,  50,  51,
            52,  53,  54,  55,  56,  57,  43,  47
    };

    // Encodes with a line feed after every 76 output characters and '=' padding
    public static String encode(byte[] bs, String enc) throws UnsupportedEncodingException {
        // The buffer size is four thirds of the input, plus one line feed per 76 characters, plus
        // 3 spare. For 10 bytes that is 13 + 0 + 3 = 16, which the 12 bytes from full groups and
        // the 4 tail bytes fill exactly.
        byte[] data = new byte[(bs.length * 4 / 3)
                + ((bs.length * 4 / 3) / 76 + 3)];
        int idx = 0;
        int len = bs.length - (bs.length % 3);
        int l = 0;
        for (int i = 0; i < len; i += 3) {
            data[idx++] = ALPHABET[(bs[i] & 255) >> 2];
            data[idx++] = ALPHABET[((bs[i] & 3) << 4) | ((bs[i + 1] & 255) >> 4)];
            data[idx++] = ALPHABET[((bs[i + 1] & 15) << 2) | ((bs[i + 2] & 255) >> 6)];
            data[idx++] = ALPHABET[bs[i + 2] & 63];

            // l counts the line feeds written so far, so idx - l is the number of encoded
            // characters.
            if ((idx - l) % 76 == 0 && idx != 0) {
                data[idx++] = 10;
                l++;
            }
        }

        switch (bs.length % 3) {
            default:
                break;
            case 1:
                data[idx++] = ALPHABET[(bs[len] & 255) >> 2];
                data[idx++] = ALPHABET[(bs[len] & 3) << 4];

                data[idx++] = 61;
                data[idx++] = 61;
                break;
            case 2:
                data[idx++] = ALPHABET[(bs[len] & 255) >> 2];
                data[idx++] = ALPHABET[((bs[len] & 3) << 4) | ((bs[len + 1] & 255) >> 4)];
                data[idx++] = ALPHABET[(bs[len + 1] & 15) << 2];
                data[idx++] = 61;
                break;
        }
        return new String(data, 0, idx, enc);
    }
}
