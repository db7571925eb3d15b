package com.MelvaLor.Network;

/** The stages of a cache entry, from creation to its body stored (or dropped). */
final class EntryState {
    static final int INIT = 0;
    static final int PENDING = 1;
    static final int RECEIVING = 2;
    static final int DOWNLOADED = 3;
    static final int FINISHED = 4;
    static final int CANCELLED = 5;
}
