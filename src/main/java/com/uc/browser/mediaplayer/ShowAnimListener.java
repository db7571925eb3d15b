/*
 * Listens to an animation that brings a view into the controller. At the start it calls
 * hideRightCenterAreaInternal. At the end it posts a ShowAnimEndRunnable, which clears the
 * animation and calls onDramaMenuShown.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final PlayerControllerView controller;
    final View view;

    ShowAnimListener(PlayerControllerView controller, View view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        controller.hideRightCenterAreaInternal();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Posting runs the follow-up on the controller's handler after this callback returns.
        controller.handler.post(new ShowAnimEndRunnable(this));
    }
}
