/*
 * Child views never receive a touch, because dispatchTouchEvent returns true without calling
 * super.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Swallows every touch and reports it to the player listener.
 */
final class TouchInterceptLayout extends FrameLayout
{
    final PlayerControllerView controller;

    TouchInterceptLayout(PlayerControllerView controller, Context context)
    {
        super(context);
        this.controller = controller;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        // This runs for each event, so a single gesture with down, moves and up sends several
        // INTERCEPTED_TOUCH actions.
        controller.playerListener.set(PlayerAction.INTERCEPTED_TOUCH, null);
        return true;
    }
}
