/*
 * Schedules a single play-status report through TimeoutHandler. start stamps the time and posts
 * message 1001 to fire after 60 s, replacing any pending one. reset zeroes the stamp, clears the
 * player's control views and cancels the pending report.
 */
package com.uc.browser.mediaplayer;

import android.os.Handler;

public final class DelayedTrigger
{
    AbstractVideoPlayer player;
    Handler handler;
    long timestamp;

    public DelayedTrigger(AbstractVideoPlayer player)
    {
        handler = new TimeoutHandler(this);
        timestamp = 0L;
        this.player = player;
    }

    public final void reset(){
        timestamp = 0L;
        clear();
    }

    final void clear(){
        player.clearControlViews();
        handler.removeMessages(1001);
    }

    /** Starts the play-status heartbeat: a report (message 1001) one minute from now. */
    public final void start() {
        timestamp = System.currentTimeMillis();
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, 60000L);
    }
}
