/*
 * Finishes the work for FadeOutAnimListener on the handler: it clears the view's animation, leaves
 * the view VISIBLE and then calls onControllersShown.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class FadeOutEndRunnable
    implements Runnable
{

    final FadeOutAnimListener listener;

    FadeOutEndRunnable(FadeOutAnimListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.view.clearAnimation();
        listener.view.setVisibility(View.VISIBLE);
        listener.controller.onControllersShown();
    }
}
