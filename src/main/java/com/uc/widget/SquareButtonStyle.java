/*
 * Default round-rect style whose corner radius is fixed at zero and final.
 */
package com.uc.widget;

/**
 * 方框按钮风格
 */
final class SquareButtonStyle extends DefaultButtonStyle {

    @Override
    public final int getCornerRadius() {
        return 0;
    }
}
