/*
 * On each video size change, records the player's width and height on the video view. When both
 * are non-zero, it fixes the surface to that size and requests a new layout.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class VideoViewSizeListener
    implements MediaPlayer.OnVideoSizeChangedListener
{
	final VideoViewUC videoView;
    
    VideoViewSizeListener(VideoViewUC videoviewuc)
    {
        videoView = videoviewuc;
    }
    
    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height)
    {	
    	VideoViewUC videoviewuc = videoView;
    	// The size is read from the player, not from the callback's width and height arguments.
    	videoviewuc.videoWidth = mediaplayer.getVideoWidth();
    	videoviewuc.videoHeight = mediaplayer.getVideoHeight();
    	if (videoviewuc.videoWidth != 0 && videoviewuc.videoHeight != 0)
    	{
    		videoviewuc.getHolder().setFixedSize(videoviewuc.videoWidth, videoviewuc.videoHeight);
    		videoviewuc.requestLayout();
    	}
    }
}
