package com.MelvaLor.business.stat.core;

import java.util.ArrayList;

/**
 * Packet framing of stats: one type byte, a four-byte big-endian length, then the data.
 * Numbers are written as four (int) or eight (long) big-endian bytes.
 */
public final class StatCodec {
    private static final int HEADER = 5;

    private StatCodec() {
    }

    public static byte[] encode(StatPacket packet) {
        byte[] out = new byte[HEADER + packet.data.length];
        out[0] = (byte) packet.type;
        writeInt(out, 1, packet.data.length);
        System.arraycopy(packet.data, 0, out, HEADER, packet.data.length);
        return out;
    }

    public static byte[] encode(int value) {
        byte[] out = new byte[4];
        writeInt(out, 0, value);
        return out;
    }

    public static byte[] encode(long value) {
        byte[] out = new byte[8];
        for (int i = 7; i >= 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }

    public static int decodeInt(byte[] data) {
        if (data == null || data.length < 4) {
            return 0;
        }
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    }

    public static long decodeLong(byte[] data) {
        if (data == null || data.length < 8) {
            return decodeInt(data);
        }
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (data[i] & 0xff);
        }
        return v;
    }

    /** Splits a packet sequence; null when the bytes are not whole packets. */
    public static StatPacket[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        ArrayList<StatPacket> packets = new ArrayList<StatPacket>();
        int pos = 0;
        while (pos < data.length) {
            if (data.length - pos < HEADER) {
                return null;
            }
            int type = data[pos] & 0xff;
            int len = decodeInt(new byte[] {data[pos + 1], data[pos + 2], data[pos + 3], data[pos + 4]});
            if (len < 0 || len > data.length - pos - HEADER || type >= StatType.values().length) {
                return null;
            }
            byte[] body = new byte[len];
            System.arraycopy(data, pos + HEADER, body, 0, len);
            packets.add(new StatPacket(type, body));
            pos += HEADER + len;
        }
        return packets.toArray(new StatPacket[packets.size()]);
    }

    private static void writeInt(byte[] out, int at, int v) {
        out[at] = (byte) (v >>> 24);
        out[at + 1] = (byte) (v >>> 16);
        out[at + 2] = (byte) (v >>> 8);
        out[at + 3] = (byte) v;
    }
}
