/*
 * Records usage stats for touches on the controller's center play button and pause button. On
 * every ACTION_UP it logs which button was released, and for the pause button whether the source
 * was playing, then sends PLAY_BUTTON_TOUCHED. It also uses controller.touchHandled as a flag
 * across events. Releasing the center button on a non-live source logs mo96_1 and sets the flag.
 * The next ACTION_DOWN on the pause button logs mo96_2 and clears it.
 */
package com.uc.browser.mediaplayer;

import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.StatsModel;

final class TouchStatsListener
    implements android.view.View.OnTouchListener
{
    final PlayerControllerView controller;

    TouchStatsListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            if(controller.getCenterPlayButton() == view)
                StatsModel.addCustomStats("video_dy24");
            else
            if(controller.pauseButton == view && controller.dataSource != null)
                if(controller.dataSource.isPlaying())
                    StatsModel.addCustomStats("video_dy25");
                else
                    StatsModel.addCustomStats("video_dy26");
            controller.playerListener.set(PlayerAction.PLAY_BUTTON_TOUCHED, null);
            if(controller.dataSource != null && !controller.dataSource.isLive() && view == controller.getCenterPlayButton())
            {
                StatsModel.addCustomStats("mo96_1");
                controller.touchHandled = true;
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN && controller.dataSource != null && !controller.dataSource.isLive() && view == controller.pauseButton && controller.touchHandled)
        {
            StatsModel.addCustomStats("mo96_2");
            controller.touchHandled = false;
        }
        // Returning true consumes every event, so the view's own touch and click handling never
        // runs for these touches.
        return true;
    }
}
