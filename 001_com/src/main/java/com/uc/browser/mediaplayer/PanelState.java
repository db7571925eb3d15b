package com.uc.browser.mediaplayer;

/** Where a sliding player panel is in showing or hiding. */
enum PanelState {
    SHOWN, HIDDEN, SHOWING, HIDING
}
