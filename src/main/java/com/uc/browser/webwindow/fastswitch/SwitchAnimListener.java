/*
 * Bridges the end of the controller's fade animation to its touch state machine; of the four
 * callbacks, only the end one does anything.
 */
package com.uc.browser.webwindow.fastswitch;

import com.nineoldandroids.animation.Animator;

final class SwitchAnimListener implements Animator.AnimatorListener {

    final FastSwitchController owner;

    SwitchAnimListener(FastSwitchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clears the reference before notifying, so the state sees the fade as finished.
        owner.fadeAnimator = null;
        // Goes to whichever state is current when the fade ends, which need not be the state that
        // started it.
        owner.touchState.onFadeFinished();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
