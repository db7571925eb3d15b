package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/**
 * Shrink of a long-pressed card (IdleState): the animated value runs from 1 to 100; the card
 * shrinks from the list scale by up to a sixth and its neighbours close up around it, keeping
 * gap pixels between cards.
 */
final class CardShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final int itemIndex;
    private final int itemCount;
    private final float gap;
    private final ThumbnailSprite sprite;
    private final float startScale;

    CardShrinkUpdateListener(PagerController pager, int itemIndex, int itemCount, float gap, ThumbnailSprite sprite) {
        this.pager = pager;
        this.itemIndex = itemIndex;
        this.itemCount = itemCount;
        this.gap = gap;
        this.sprite = sprite;
        this.startScale = sprite.scale;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float t = ((Float) animator.getAnimatedValue() - 1.0F) / 99.0F;
        float scale = startScale * (1.0F - t / 6.0F);
        sprite.setScale(scale);
        float span = pager.getWidth() * scale + gap;
        for (int i = 0; i < itemCount; i++) {
            ThumbnailSprite other = pager.getSprite(i);
            if (other != null && other != sprite) {
                other.setScale(scale);
                other.setX(sprite.x + (i - itemIndex) * span);
            }
        }
    }
}
