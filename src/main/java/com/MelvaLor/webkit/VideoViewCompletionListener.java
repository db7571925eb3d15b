package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class VideoViewCompletionListener
    implements MediaPlayer.OnCompletionListener
{
	final VideoViewUC videoView;
    
    VideoViewCompletionListener(VideoViewUC videoviewuc)
    {
        videoView = videoviewuc;
    }
    
	@Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
		VideoViewUC videoviewuc = videoView;
    	// Both states move to 5, so the checks for targetState 3 in onPrepared and surfaceChanged
    	// no longer start playback.
    	videoviewuc.currentState = 5;
    	videoviewuc.targetState = 5;
    	if (videoviewuc.completionListener != null)
    	{
    		videoviewuc.completionListener.onCompletion(videoviewuc.mediaPlayer);
    	}
    }
}
