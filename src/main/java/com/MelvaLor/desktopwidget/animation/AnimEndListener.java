/*
 * Handles the end of a pie animation. When the animator finishes, the PieView finishes its
 * animation state and then, if it has a callback, receives onForegroundChanged(true). Start,
 * repeat and cancel events do nothing.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.Animator;

final class AnimEndListener implements Animator.AnimatorListener
{
    final PieView controller;

    AnimEndListener(PieView controller)
    {
        this.controller = controller;
    }

    @Override 
    public final void onAnimationStart(Animator animation)
    {
    }

    @Override 
    public final void onAnimationRepeat(Animator animation)
    {
    }

    @Override 
    public final void onAnimationEnd(Animator animation)
    {
        controller.finishAnimation();

        if (controller.callback != null)
        {
            controller.callback.onForegroundChanged(true);
        }
    }

    @Override 
    public final void onAnimationCancel(Animator animation)
    {
    }
}
