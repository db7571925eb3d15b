/*
 * Fades one BaseView's focused background by animating an integer alpha between two values over
 * 220 ms with a linear curve. Each frame is stored in value, and the view is invalidated so
 * drawBackground paints slot 1 at that alpha. animator is non-null only while a fade runs, and
 * BaseView checks that to decide whether to blend.
 */
package com.uc.customview;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

final class FadeAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    ValueAnimator animator;
    private Interpolator interpolator = new LinearInterpolator();
    final BaseView view;
    /**
     * Current alpha; it keeps its last animated value after a fade ends.
     */
    int value = 0;

    FadeAnimator(BaseView baseView) {
        this.view = baseView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (animation == this.animator) {
            this.value = ((Integer) this.animator.getAnimatedValue()).intValue();
            this.view.callInvalidate();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (animation == this.animator) {
            this.animator = null;
        }
    }

    final void startFade(int from, int to) {
        this.animator = ValueAnimator.ofInt(from, to);
        this.animator.setInterpolator(this.interpolator);
        this.animator.setDuration(220L);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    final void cancelAnimation() {
        ValueAnimator valueAnimator;
        if (this.animator != null) {
            valueAnimator = this.animator;
            // The field is cleared before cancel, so an end callback from this animator no longer
            // matches and cannot clear a newer one.
            this.animator = null;
            valueAnimator.cancel();
        }
    }
}
