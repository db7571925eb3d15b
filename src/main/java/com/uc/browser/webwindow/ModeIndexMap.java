package com.uc.browser.webwindow;

/** Maps a PreReadState value (from 1) to the branch that announces it: 1 banner, 2 toast. */
final class ModeIndexMap {
    static final int[] ordinalMap = { 1, 2 };

    private ModeIndexMap() {
    }
}
