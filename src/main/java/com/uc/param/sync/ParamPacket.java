/*
 * Holds an array of byte chunks with fixed header and trailer byte values.
 */
package com.uc.param.sync;

public final class ParamPacket {
    byte headerByte = 1;
    byte trailerByte = 2;
    byte[][] chunks;

    public ParamPacket(byte[][] chunks) {
        this.chunks = chunks;
    }
}
