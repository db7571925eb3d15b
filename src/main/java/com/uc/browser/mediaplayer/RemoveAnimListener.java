/*
 * Listens to an animation that takes a view out of the controller. At the start it calls
 * updateControllerState. At the end it posts a RemoveAnimEndRunnable, which detaches the view and
 * calls onDramaMenuHidden.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

final class RemoveAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final PlayerControllerView controller;
    final View view;

    RemoveAnimListener(PlayerControllerView controller, View view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        controller.updateControllerState();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Posting defers the removal until after this callback returns, rather than changing the
        // view tree from inside it.
        controller.handler.post(new RemoveAnimEndRunnable(this));
    }
}
