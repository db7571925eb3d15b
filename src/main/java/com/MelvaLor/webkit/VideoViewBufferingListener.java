/*
 * Stores the media player's latest buffering percentage on the video view each time the player
 * reports buffering progress.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class VideoViewBufferingListener
    implements MediaPlayer.OnBufferingUpdateListener
{
	final VideoViewUC videoView;
    
    VideoViewBufferingListener(VideoViewUC videoviewuc)
    { 
        videoView = videoviewuc;
    }
    
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int percentage)
    {
        videoView.bufferPercentage = percentage;
    }
}
