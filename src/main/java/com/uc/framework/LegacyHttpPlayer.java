package com.uc.framework;

/**
 * The main menu's layouts (MainMenuPanel.layoutMode): the grid alone, or with the account block
 * above it or the button bar below it.
 */
final class LegacyHttpPlayer {
    static final int DEFAULT_LAYOUT = 0;
    static final int TOP_BLOCK_LAYOUT = 1;
    static final int BOTTOM_BLOCK_LAYOUT = 2;

    private LegacyHttpPlayer() {
    }
}
