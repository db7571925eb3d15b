package com.uc.browser.mediaplayer;

/**
 * States of PlayerStateMachine. 0 is no state: the machine's table gives none for an unknown event.
 */
public final class PlayerStates {
    public static final int IDLE = 1;
    public static final int WEB = 2;
    public static final int PLAYING = 3;
    public static final int WEB_PLAYING = 4;
    public static final int PREPARING = 5;
    public static final int PAUSED = 6;

    private PlayerStates() {
    }
}
