package com.uc.browser.filemanager.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends a row's checkbox slide where its scrollState says it belongs: 2 at x 0 with the checkbox
 * shown, 1 shifted by scrollRange so it is hidden, also when the slide was cut short.
 */
final class SlideAnimatorListener extends AnimatorListenerAdapter {
    final FileItemView itemView;

    SlideAnimatorListener(FileItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        itemView.scrollOffset = itemView.scrollState == 1 ? itemView.scrollRange : 0;
        itemView.scrollTo(itemView.scrollOffset, 0);
    }
}
