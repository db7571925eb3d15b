/*
 * Moves the float icon's window vertically on each frame of the 50 ms return slide that
 * onForegroundChanged starts when home is true.
 */
package com.MelvaLor.desktopwidget.floatview;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Animates Y back to savedY while X stays at the saved edge.
 */
final class YUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    final FloatController controller;

    YUpdateListener(FloatController floatcontroller)
    {
        controller = floatcontroller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // Frames that arrive after hideView clears visible are skipped, so a removed window is
        // never moved.
        if(controller.iconView != null && controller.visible)
            controller.iconView.moveWindow(controller.targetX, ((Float)valueanimator.getAnimatedValue()).intValue());
    }
}
