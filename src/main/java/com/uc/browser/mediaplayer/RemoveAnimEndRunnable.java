/*
 * Finishes a removal animation. It clears the view's animation, removes the view from the
 * controller if the view is still a child, and then calls onDramaMenuHidden.
 */
package com.uc.browser.mediaplayer;

import com.uc.util.assistant.ErrorReporter;

final class RemoveAnimEndRunnable
    implements Runnable
{

    final RemoveAnimListener listener;

    RemoveAnimEndRunnable(RemoveAnimListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.view.clearAnimation();
        // A view that is already detached is skipped. A failing removal is reported, and
        // onDramaMenuHidden still runs in both cases.
        if(listener.controller.indexOfChild(listener.view) >= 0)
            try
            {
                listener.controller.removeView(listener.view);
            }
            catch(Exception exception) { ErrorReporter.report(); }
        listener.controller.onDramaMenuHidden();
    }
}
