/*
 * Moves the icon window to each animated Y during the clamp animation in onDragMove, keeping X
 * from the shared params. Frames are skipped once the icon is hidden or gone.
 */
package com.MelvaLor.desktopwidget.floatview;

import com.nineoldandroids.animation.ValueAnimator;

final class TopUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    final FloatController controller;

    TopUpdateListener(FloatController floatcontroller)
    {
        controller = floatcontroller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        if(controller.iconView != null && controller.visible)
           controller.iconView.moveWindow(controller.params.x, ((Float)valueanimator.getAnimatedValue()).intValue());
    }
}
