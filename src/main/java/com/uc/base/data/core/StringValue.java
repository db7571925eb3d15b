package com.uc.base.data.core;

import com.uc.common.serial.quake.ByteString;

import java.nio.charset.StandardCharsets;

/** A text field of a struct, kept as its UTF-8 bytes. */
public class StringValue extends ByteString {
    public StringValue(byte[] bytes) {
        super(bytes);
    }

    /** The value of the text; null for null. */
    public static StringValue from(String text) {
        return text == null ? null : new StringValue(text.getBytes(StandardCharsets.UTF_8));
    }
}
