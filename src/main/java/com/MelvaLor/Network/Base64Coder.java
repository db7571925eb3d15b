/*
 * Converts between raw bytes and standard Base64 text, using A–Z, a–z, 0–9, '+' and '/' with '='
 * padding. decode ignores whitespace and returns null on any other foreign character. encode
 * writes four characters per three input bytes and inserts newlines into long output.
 */
package com.MelvaLor.Network;

import java.io.UnsupportedEncodingException;

public final class Base64Coder {
    /**
     * Maps each 6-bit value from 0 to 63 to its character, so index 0 is 'A' and index 63 is '/'.
     */
    private static final byte[] ENCODE_TABLE = new byte[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    public static byte[] decode(byte[] data) {
        int len = data.length;
        // Upper bound on the decoded size, since every 4 characters give at most 3 bytes (for
        // example, 8 characters give at most 6 bytes); input shorter than 4 bytes yields an empty
        // array.
        int outputLen = (len / 4) * 3;
        byte[] out2;
        if (outputLen == 0) {
            out2 = new byte[0];
        } else {
            byte[] out = new byte[outputLen];
            int equalsCnt = 0;
            byte c = data[len - 1];
            // Skip trailing whitespace and padding, counting the '=' characters
            while (c == 10 || c == 13 || c == 32 || c == 9 || c == 61) {
                if (c == 61) {
                    ++equalsCnt;
                }
                --len;
                c = data[len - 1];
            }
            int s = 0;
            int outIndex = 0;
            int buffer = 0;
            for (int i = 0; i < len; ++i) {
                c = data[i];
                // Whitespace inside the text is skipped and does not advance the character count
                // s.
                if (c != 10 && c != 13 && c != 32 && c != 9) {
                    // Character to 6-bit value: 'A'..'Z' become 0..25, 'a'..'z' become 26..51 (97
                    // - 71), and '0'..'9' become 52..61 (48 + 4).
                    if (c >= 65 && c <= 90) {
                        c = (byte) (c - 65);
                    } else if (c >= 97 && c <= 122) {
                        c = (byte) (c - 71);
                    } else if (c >= 48 && c <= 57) {
                        c = (byte) (c + 4);
                    } else if (c == 43) {
                        c = (byte) 62;
                    } else {
                        if (c != 47) {
                            // Any other character, including an '=' that is not part of the
                            // trailing padding, makes the whole decode return null.
                            return null;
                        }
                        c = (byte) 63;
                    }
                    // Six bits are shifted in per character, and after every fourth character the
                    // low 24 bits hold three complete output bytes.
                    buffer = buffer << 6 | c;
                    if (s % 4 == 3) {
                        out[outIndex++] = (byte) ((buffer & 0xFF0000) >> 16);
                        out[outIndex++] = (byte) ((buffer & 0xFF00) >> 8);
                        out[outIndex++] = (byte) (buffer & 0xFF);
                    }
                    ++s;
                }
            }
            if (equalsCnt > 0) {
                // A padded final group holds only 4 - equalsCnt characters, so it is shifted by 6
                // bits per '=' to line up. Example: "QQ==" leaves 0x410, which shifted by 12 gives
                // 0x410000 and the single byte 0x41.
                buffer <<= equalsCnt * 6;
                out[outIndex++] = (byte) ((buffer & 0xFF0000) >> 16);
                // One '=' means the group carries two data bytes; two '=' means it carries one.
                if (equalsCnt == 1) {
                    out[outIndex++] = (byte) ((buffer & 0xFF00) >> 8);
                }
            }
            // Trims the result to the bytes actually written, because whitespace and padding make
            // outputLen an overestimate.
            byte[] out3 = new byte[outIndex];
            System.arraycopy(out, 0, out3, 0, outIndex);
            return out3;
        }
        return out2;
    }

    public static String encode(byte[] in, String charset) throws UnsupportedEncodingException {
        // Rough character count before padding; the extra oDataLen / 76 + 3 slots are added for
        // newlines and the final group. Example: 6 bytes give 8 characters and an 11-slot array.
        int oDataLen = ((in.length * 4) / 3);
        byte[] out = new byte[oDataLen + (oDataLen / 76 + 3)];
        int ip = 0;
        int op = 0;
        // Bytes left over after the whole 3-byte groups; they are written with padding after the
        // loop.
        int resRemain = in.length % 3;
        int lineCnt = 0;
        while (ip < in.length - resRemain) {
            // Splits 24 bits into four 6-bit indices; the & 255 mask stops negative bytes from
            // sign-extending.
            out[op++] = ENCODE_TABLE[(in[ip] & 255) >> 2];
            out[op++] = ENCODE_TABLE[((in[ip] & 3) << 4) | ((in[ip + 1] & 255) >> 4)];
            out[op++] = ENCODE_TABLE[((in[ip + 1] & 15) << 2) | ((in[ip + 2] & 255) >> 6)];
            out[op++] = ENCODE_TABLE[in[ip + 2] & 63];
            // Insert a line break after every 76 encoded characters
            if (((op - lineCnt) % 76) == 0 && op != 0) {
                out[op++] = 10;
                // lineCnt counts the newlines already written and is subtracted from op, so that
                // only data characters count toward 76.
                lineCnt++;
            }
            ip += 3;
        }
        switch (resRemain) {
            // One leftover byte gives two characters plus "==", and two leftover bytes give three
            // characters plus "=".
            case 1:
                out[op++] = ENCODE_TABLE[(in[ip] & 255) >> 2];
                out[op++] = ENCODE_TABLE[(in[ip] & 3) << 4];
                out[op++] = '=';
                out[op++] = '=';
                break;
            case 2:
                out[op++] = ENCODE_TABLE[(in[ip] & 255) >> 2];
                out[op++] = ENCODE_TABLE[((in[ip] & 3) << 4) | ((in[ip + 1] & 255) >> 4)];
                out[op++] = ENCODE_TABLE[(in[ip + 1] & 15) << 2];
                out[op++] = '=';
                break;
        }
        // Only the first op bytes become the string; an unsupported charset name throws.
        return new String(out, 0, op, charset);
    }
}
