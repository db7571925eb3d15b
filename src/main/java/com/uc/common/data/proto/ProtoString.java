package com.uc.common.data.proto;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A {@link ByteString} under the name the callers of this package use. */
public class ProtoString extends ByteString {
    public ProtoString(byte[] bytes) {
        super(bytes);
    }

    public static ProtoString fromString(String s) {
        return s == null ? null : new ProtoString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static ProtoString fromBytes(byte[] b) {
        return b == null ? null : new ProtoString(b);
    }
}
