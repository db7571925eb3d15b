package com.MelvaLor.facebook;

/** The states of the push registration in FacebookPushManager, numbered from 1. */
final class PushState {
    static final int IDLE = 1;
    static final int REGISTERING = 2;
    static final int UNREGISTERING = 3;
    static final int ACTIVE = 4;

    private PushState() {
    }

    static int[] values() {
        return new int[] {IDLE, REGISTERING, UNREGISTERING, ACTIVE};
    }
}
