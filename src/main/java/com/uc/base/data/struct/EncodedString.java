package com.uc.base.data.struct;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A {@link ByteString} under the name the callers of this package use. */
public class EncodedString extends ByteString {
    public EncodedString(byte[] bytes) {
        super(bytes);
    }

    public static EncodedString fromString(String s) {
        return s == null ? null : new EncodedString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static EncodedString fromBytes(byte[] b) {
        return b == null ? null : new EncodedString(b);
    }
}
