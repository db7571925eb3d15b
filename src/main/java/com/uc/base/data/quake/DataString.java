package com.uc.base.data.quake;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A {@link ByteString} under the name the callers of this package use. */
public class DataString extends ByteString {
    public DataString(byte[] bytes) {
        super(bytes);
    }

    public static DataString fromString(String s) {
        return s == null ? null : new DataString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static DataString fromBytes(byte[] b) {
        return b == null ? null : new DataString(b);
    }
}
