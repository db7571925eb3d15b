/*
 * Turns each animator frame into a horizontal scroll of the row. Example: a value of 0.5 with a 60
 * px distance sets scrollOffset to 30 and scrolls to x 30, with the product cast down to whole
 * pixels.
 */
package com.uc.browser.filemanager.view;

import com.nineoldandroids.animation.ValueAnimator;

final class ScrollUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final FileItemView2 view;

    ScrollUpdateListener2(FileItemView2 fileItemView2) {
        this.view = fileItemView2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.view.scrollOffset = (int) (floatValue * this.view.scrollDistance);
        this.view.scrollTo(this.view.scrollOffset, 0);
    }
}
