package com.uc.browser.skinmgmt;

/**
 * Where a touch hits the crop rectangle: bit flags as CropHighlight.computeHitMode gives them.
 */
final class CropMode {
    static final int NONE = 1;
    static final int GROW_LEFT = 2;
    static final int GROW_RIGHT = 4;
    static final int GROW_TOP = 8;
    static final int GROW_BOTTOM = 16;
    static final int MOVE = 32;

    private CropMode() {
    }
}
