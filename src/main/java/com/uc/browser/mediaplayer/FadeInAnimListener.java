/*
 * When the animation starts, the target view is made visible. When it ends, a FadeInEndRunnable is
 * posted, which clears the animation, sets the view GONE and notifies the controller that the
 * controls are hidden.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

final class FadeInAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final PlayerControllerView controller;
    final View view;

    FadeInAnimListener(PlayerControllerView controller, View view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Posting to the handler defers the visibility change and the notification until after
        // this callback returns.
        controller.handler.post(new FadeInEndRunnable(this));
    }
}
