package com.MelvaLor.stats;

/** One engine load session of a page; each load stage it passes sets its own flag bit. */
public final class LoadSession {
    public int id;
    public int flags;

    public void addFlag(int flag) {
        this.flags |= flag;
    }
}
