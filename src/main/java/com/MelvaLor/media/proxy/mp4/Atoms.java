package com.MelvaLor.media.proxy.mp4;

/**
 * The top-level boxes an MP4 file may start with, which tell an MP4 source by its first bytes.
 */
public final class Atoms {
    private static final int[] TOP_LEVEL = {Atom.ATOM_FTYP, Atom.ATOM_MOOV, Atom.ATOM_MDAT,
            Atom.ATOM_FREE, Atom.ATOM_SKIP, Atom.ATOM_WIDE, Atom.ATOM_PDIN, Atom.ATOM_UUID};

    private Atoms() {
    }

    public static boolean isKnownType(int type) {
        for (int t : TOP_LEVEL) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
