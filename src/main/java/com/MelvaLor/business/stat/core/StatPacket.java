package com.MelvaLor.business.stat.core;

/** One type-tagged chunk of a serialized stat. */
public final class StatPacket {
    public final int type;
    public final byte[] data;

    public StatPacket(int type, byte[] data) {
        this.type = type;
        this.data = data == null ? new byte[0] : data;
    }
}
