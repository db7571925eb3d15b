package com.uc.common.serial.quake;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Bytes of a struct field that hold text (UTF-8) or raw data. */
public class ByteString {
    protected final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public static ByteString fromString(String s) {
        return s == null ? null : new ByteString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static ByteString fromBytes(byte[] b) {
        return b == null ? null : new ByteString(b);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] toByteArray() {
        return bytes;
    }

    public int length() {
        return bytes.length;
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
