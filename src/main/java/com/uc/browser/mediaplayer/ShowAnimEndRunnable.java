/*
 * Runs after a show animation ends: it clears the view's animation, leaving the view in place,
 * then calls onDramaMenuShown.
 */
package com.uc.browser.mediaplayer;

final class ShowAnimEndRunnable
    implements Runnable
{

    final ShowAnimListener listener;

    ShowAnimEndRunnable(ShowAnimListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.view.clearAnimation();
        listener.controller.onDramaMenuShown();
    }
}
