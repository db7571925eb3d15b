/*
 * Sets the target view INVISIBLE when its animation starts. When it ends, a FadeOutEndRunnable is
 * posted, which clears the animation, makes the view VISIBLE again and calls the controller's
 * onControllersShown.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final PlayerControllerView controller;
    final View view;

    FadeOutAnimListener(PlayerControllerView controller, View view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        // INVISIBLE, unlike GONE, keeps the view's layout space while it animates.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        controller.handler.post(new FadeOutEndRunnable(this));
    }
}
