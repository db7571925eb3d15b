/*
 * Indicator with three positions: idle, pulled past ANIMATE_BUFFER, and loading. onOffset switches
 * between idle and pulled as the offset crosses the threshold, turns loadingView 180 degrees and
 * updates the label. onSettle enters loading and spins loadingView without end. onReset goes from
 * loading back to idle and stops the spin. The label text and the loadingView background follow
 * the current position.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.uc.customview.BaseView;
import com.uc.customview.fill.IndexedView;
import com.nineoldandroids.animation.ObjectAnimator;

public final class LoadingIndicatorView extends IndexedView {
    // position 0 is idle, 1 is pulled past the threshold, 2 is loading
    private static final int POSITION_PULLED = 1;
    private static final int POSITION_LOADING = 2;
    // pull offset at which the indicator flips
    private static final float ANIMATE_BUFFER = 1.1f;
    private static final long rotationDuration = 1000L;

    com.uc.customview.fill.EllipsisTextView expandView;
    com.uc.customview.fill.EllipsisTextView collapseView;

    private String disabledText;
    private String normalText;
    private String pressedText;
    private com.uc.customview.fill.EllipsisTextView loadingView;
    private Interpolator linearInterpolator;
    /**
     * Last offset passed to onOffset.
     */
    private float progress;
    Drawable normalBg;
    Drawable pressedBg;
    private Interpolator decelerateInterpolator;
    /**
     * Acts as a latch: 180 marks idle and 0 marks pulled, so each crossing of the threshold flips
     * once. It starts at 0, so the first offset below the threshold switches to idle.
     */
    private float rotation;

    @Override
    public final void onOffset(float offset) {
        progress = offset;
        // Offsets are ignored while loading.
        if (getPosition2() != POSITION_LOADING) {
            // Example: offset 1.2 with rotation 180 goes to pulled and animates 0 to 180. A later
            // offset of 0.9 with rotation 0 goes to idle and animates 180 to 0.
            if (progress >= ANIMATE_BUFFER && rotation == 180.0f) {
                position = POSITION_PULLED;
                rotation = 0.0f;
                updateText();
                rotateView(loadingView, 0, 180);
            } else if (progress < ANIMATE_BUFFER && rotation == 0.0f) {
                position = 0;
                rotation = 180.0f;
                updateText();
                rotateView(loadingView, 180, 0);
            }
        }
    }

    private void updateText() {
        if (expandView != null) {
            String text = "";
            // Unknown positions leave the label empty.
            switch (getPosition2()) {
                case 0:
                    text = disabledText;
                    break;

                case POSITION_PULLED:
                    text = normalText;
                    break;

                case POSITION_LOADING:
                    text = pressedText;
                    break;

                default:
                    break;
            }
            expandView.setText(text);
            // Lays out again because the new label text may change its size.
            reLayout();
        }
    }

    private void rotateView(BaseView view, int from, int to) {
        if (view != null) {
            // A running animation is stopped before the new one starts.
            if (view.isRunningAnimation()) {
                view.stopAnimation();
            }

            final int duration = 200;
            ObjectAnimator animator = null;
            if (view == null) {
                animator = null;
            } else {
                // Animates the view's rotateDegree property over 200 ms, using a decelerate
                // interpolator that is created once and reused.
                animator = ObjectAnimator.ofFloat(view, "rotateDegree", from, to);
                animator.setDuration(duration);
                if (decelerateInterpolator == null) {
                    decelerateInterpolator = new DecelerateInterpolator();
                }
                animator.setInterpolator(decelerateInterpolator);
            }
            if (animator != null) {
                view.startAnimator(animator);
            }
        }
    }

    @Override
    public final void onSettle() {
        // Settling again while already loading does nothing, so the spin is not restarted.
        if (getPosition2() != POSITION_LOADING) {
            position = POSITION_LOADING;
            updateText();
            updateBackground();

            if (loadingView != null) {
                if (loadingView.isRunningAnimation()) {
                    loadingView.stopAnimation();
                }

                ObjectAnimator animator = null;
                if (loadingView == null) {
                    animator = null;
                } else {
                    animator = ObjectAnimator.ofFloat(loadingView, "rotateDegree", 0.0f, 360.0f);
                    animator.setDuration(rotationDuration);
                    // Repeat mode 1 (RESTART) with a repeat count of -1 (infinite) gives a steady
                    // 0 to 360 spin, one turn per second, until onReset stops it.
                    animator.setRepeatMode(1);
                    animator.setRepeatCount(-1);
                    if (linearInterpolator == null) {
                        linearInterpolator = new LinearInterpolator();
                    }
                    animator.setInterpolator(linearInterpolator);
                }

                if (animator != null) {
                    loadingView.startAnimator(animator);
                }
            }
        }
    }

    @Override
    public final void onReset() {
        // Acts only while loading. The rotation latch is left as it was.
        if (getPosition2() == POSITION_LOADING) {
            position = 0;
            updateText();
            updateBackground();

            if (loadingView != null && loadingView.isRunningAnimation()) {
                loadingView.stopAnimation();
            }
        }
    }

    /**
     * Uses pressedBg while loading and normalBg otherwise. A null drawable leaves the background
     * unchanged.
     */
    final void updateBackground() {
        if (loadingView != null) {
            Drawable bg = normalBg;
            if (getPosition2() == POSITION_LOADING) {
                bg = pressedBg;
            }
            if (bg != null) {
                loadingView.setBackgroundDrawable(bg);
            }
        }
    }
}
