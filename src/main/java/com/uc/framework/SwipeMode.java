/*
 * Names the two values SwipeController stores in swipeMode: 1 slides the content, 2 moves the
 * indicator.
 */
package com.uc.framework;

final class SwipeMode {
    public static final int MODE_INDICATOR = 2;
    public static final int MODE_SLIDE = 1;
    private static final int[] MODES = {MODE_SLIDE, MODE_INDICATOR};
}
