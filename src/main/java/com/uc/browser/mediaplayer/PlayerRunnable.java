/*
 * Runnable that makes the given player play its prepared source when run.
 */
package com.uc.browser.mediaplayer;

final class PlayerRunnable implements Runnable
{
    final AbstractVideoPlayer player;

    PlayerRunnable(AbstractVideoPlayer abstractvideoplayer)
    {
        player = abstractvideoplayer;
    }

    @Override
    public final void run()
    {
        player.playPreparedSource();
    }
}
