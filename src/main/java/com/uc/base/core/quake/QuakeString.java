package com.uc.base.core.quake;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A {@link ByteString} under the name the callers of this package use. */
public class QuakeString extends ByteString {
    public QuakeString(byte[] bytes) {
        super(bytes);
    }

    public static QuakeString fromString(String s) {
        return s == null ? null : new QuakeString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static QuakeString fromBytes(byte[] b) {
        return b == null ? null : new QuakeString(b);
    }
}
