package com.MelvaLor.media.proxy.mp4;

/**
 * MP4 box (atom) types, as the big-endian int of their four-character code.
 */
public final class Atom {
    public static final int ATOM_FTYP = code("ftyp");
    public static final int ATOM_MOOV = code("moov");
    public static final int ATOM_MDAT = code("mdat");
    public static final int ATOM_FREE = code("free");
    public static final int ATOM_SKIP = code("skip");
    public static final int ATOM_WIDE = code("wide");
    public static final int ATOM_PDIN = code("pdin");
    public static final int ATOM_UUID = code("uuid");

    private Atom() {
    }

    static int code(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    /** The four-character code of a type, e.g. "moov". */
    public static String toName(int type) {
        char[] c = {(char) ((type >>> 24) & 0xff), (char) ((type >>> 16) & 0xff),
                (char) ((type >>> 8) & 0xff), (char) (type & 0xff)};
        return new String(c);
    }
}
