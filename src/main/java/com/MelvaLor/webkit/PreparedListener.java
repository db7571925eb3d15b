/*
 * Runs when the media player finishes preparing. It sets the video view's state to 2, forwards the
 * event to the view's own prepared listener, records the video size and applies any pending seek.
 * Playback then starts at once when the target state is 3 and either the size is unknown or the
 * surface already matches that size.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class PreparedListener
    implements MediaPlayer.OnPreparedListener
{
	final VideoViewUC videoView;
    
    PreparedListener(VideoViewUC videoviewuc)
    {
        videoView = videoviewuc;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
    	VideoViewUC videoviewuc = videoView;
    	videoviewuc.currentState = 2;
    	if (videoviewuc.preparedListener != null)
    	{
    		videoviewuc.preparedListener.onPrepared(videoviewuc.mediaPlayer);
    	}
    	
    	videoviewuc.videoWidth = mediaplayer.getVideoWidth();
    	videoviewuc.videoHeight = mediaplayer.getVideoHeight();
    	
    	// A seekWhenPrepared of zero means no seek is pending.
    	int seekPosition = videoviewuc.seekWhenPrepared; 
    	if (seekPosition != 0) 
    	{
    		videoviewuc.seekTo(seekPosition);
    	}
    	
    	if (videoviewuc.videoWidth == 0 || videoviewuc.videoHeight == 0)
    	{
    		// Video size unknown: start right away if playback was requested.
            if (videoviewuc.targetState == 3)
            {
                videoviewuc.start();
            }
    	}
    	else
    	{
    		videoviewuc.getHolder().setFixedSize(videoviewuc.videoWidth, videoviewuc.videoHeight);
    		// videoSarNum and videoSarDen hold the surface width and height from the last
    		// surfaceChanged, so this checks that the surface already has the video's size.
    		if (videoviewuc.videoSarNum == videoviewuc.videoWidth 
    				&& videoviewuc.videoSarDen == videoviewuc.videoHeight
    				)
    		{
                if (videoviewuc.targetState == 3)
                {
                    videoviewuc.start();
                    return;
                }
                if (!videoviewuc.isPlaying() 
                		&& seekPosition == 0 && videoviewuc.getCurrentPosition() > 0
                		)
                {
                }
                return;
            }
    	} 
    }
}
