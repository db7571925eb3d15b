package com.uc.browser.mediaplayer;

/** Where a sliding player panel is in showing or hiding. */
final class PanelState {
    static final int SHOWN = 1;
    static final int HIDDEN = 2;
    static final int SHOWING = 3;
    static final int HIDING = 4;

    private PanelState() {
    }

    static int[] values() {
        return new int[] {SHOWN, HIDDEN, SHOWING, HIDING};
    }
}
