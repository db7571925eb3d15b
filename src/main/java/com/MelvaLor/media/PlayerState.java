/*
 * Codes the video controller uses to remember whether a pause awaits preparation.
 */
package com.MelvaLor.media;

final class PlayerState {
    public static final int IDLE_ACTION = 1;
    public static final int PAUSE_ACTION = 2;
    private static final int[] ALL_ACTIONS = new int[]{IDLE_ACTION, PAUSE_ACTION};

    protected PlayerState() {
    }
}
