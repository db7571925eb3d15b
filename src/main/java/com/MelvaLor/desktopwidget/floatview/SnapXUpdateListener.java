/*
 * Moves the icon window to each animated X during the edge slide in onDragRelease, keeping the Y
 * captured at release. Frames are skipped once the icon is hidden or gone.
 */
package com.MelvaLor.desktopwidget.floatview;

import com.nineoldandroids.animation.ValueAnimator;

final class SnapXUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    final FloatController controller;
    final int targetY;

    SnapXUpdateListener(FloatController floatcontroller, int y)
    {
        controller = floatcontroller;
        targetY = y;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        if(controller.iconView != null && controller.visible)
            controller.iconView.moveWindow(((Float)valueanimator.getAnimatedValue()).intValue(), targetY);
    }
}
