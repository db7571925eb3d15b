package com.uc.browser.mediaplayer;

/**
 * Events that move PlayerStateMachine between PlayerStates.
 */
public final class PlayerActions {
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    public static final int ENTER_WEB = 3;
    public static final int EXIT_WEB = 4;
    public static final int POP_WINDOW = 5;
    public static final int FULL_SCREEN = 6;
    public static final int RESUME = 7;

    private PlayerActions() {
    }
}
