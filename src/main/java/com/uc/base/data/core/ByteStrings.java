package com.uc.base.data.core;

import com.uc.common.serial.quake.ByteString;

/** Makes {@link ByteString}s. */
public final class ByteStrings {
    private ByteStrings() {
    }

    public static ByteString from(String s) {
        return ByteString.fromString(s);
    }
}
