package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class BufferingListener2
    implements MediaPlayer.OnBufferingUpdateListener
{
	final VideoViewUC videoView;
    
    BufferingListener2(VideoViewUC videoviewuc)
    { 
        videoView = videoviewuc;
    }
    
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int percentage)
    {
        // Stores the latest reported percentage as given, without clamping.
        videoView.bufferPercentage = percentage;
    }
}
