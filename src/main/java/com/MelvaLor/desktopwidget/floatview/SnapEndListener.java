/*
 * Opens the pie through showIdleAnimation once the short vertical clamp from onDragMove ends. It
 * uses the X captured when the clamp started and the clamped targetY; other animator events are
 * ignored.
 */
package com.MelvaLor.desktopwidget.floatview;

import com.nineoldandroids.animation.Animator;

final class SnapEndListener
    implements Animator.AnimatorListener
{

    final FloatController controller;
    final int edge;

    SnapEndListener(FloatController floatcontroller, int x)
    {
        controller = floatcontroller;
        edge = x;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        controller.showIdleAnimation(edge, controller.targetY);
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }
}
