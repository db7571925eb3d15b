package com.MelvaLor.webkit;

class SerialBase {
    private static int nextId = 0;

    int id;
    /** How the core aligns the page after the zoom this state belongs to. */
    int alignFlag;

    /**
     * Ids run from 1 to Integer.MAX_VALUE, then restart at 1. 0 is never issued.
     */
    SerialBase() {
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        }

        nextId += 1;

        id = nextId;
    }

    int getKind() {
        return 0;
    }
}
