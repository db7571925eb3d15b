/*
 * Turns each animation frame's fraction into a horizontal scroll of the row: 0 shows the checkbox
 * and 1 scrolls it away.
 */
package com.uc.browser.filemanager.view;

import com.nineoldandroids.animation.ValueAnimator;

final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FileItemView itemView;

    ScrollUpdateListener(FileItemView itemView){
        this.itemView = itemView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();
        // For example, 0.5 of a 60 px range scrolls 30 px.
        itemView.scrollOffset = (int) (value * itemView.scrollRange);
        itemView.scrollTo(itemView.scrollOffset, 0);
    }
}
