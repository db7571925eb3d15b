package com.uc.common.data.quake;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A {@link ByteString} under the name the callers of this package use. */
public class QuakeBytes extends ByteString {
    public QuakeBytes(byte[] bytes) {
        super(bytes);
    }

    public static QuakeBytes fromString(String s) {
        return s == null ? null : new QuakeBytes(s.getBytes(StandardCharsets.UTF_8));
    }

    public static QuakeBytes fromBytes(byte[] b) {
        return b == null ? null : new QuakeBytes(b);
    }
}
