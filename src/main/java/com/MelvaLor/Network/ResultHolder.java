/*
 * Plain mutable holder for a result's flags, code, offset, length and payload.
 */
package com.MelvaLor.Network;

final class ResultHolder {
    public int flags;
    public int code;
    public int offset;
    public int length;
    public Object payload;

    private ResultHolder() {
    }

    /**
     * The byte argument is ignored; every field starts at its default.
     */
    ResultHolder(byte marker) {
        this();
    }

}
