/*
 * Integer constants naming the two gradient directions, vertical and horizontal, used by
 * LinearGradientDrawable.
 */
package com.uc.browser.skinmgmt;

public final class GradientOrientation {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    private static final int[] ORIENTATIONS = new int[]{VERTICAL, HORIZONTAL};

    protected GradientOrientation() {
    }
}
