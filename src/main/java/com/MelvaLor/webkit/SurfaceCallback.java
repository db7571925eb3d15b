/*
 * Connects the video view's drawing surface to playback. Creating the surface stores its holder
 * and opens the video, and destroying it clears the holder and releases the player. A size change
 * may start playback.
 */
package com.MelvaLor.webkit;

import android.view.SurfaceHolder;

final class SurfaceCallback
    implements android.view.SurfaceHolder.Callback
{
	final VideoViewUC videoView;
    
	SurfaceCallback(VideoViewUC videoviewuc)
    {
        videoView = videoviewuc;
    }
	
	@Override
	public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
		VideoViewUC videoviewuc = videoView;
        // Surface width and height are kept so PreparedListener can compare them with the video
        // size.
        videoviewuc.videoSarNum = j;
        videoviewuc.videoSarDen = k;
        boolean flag = videoviewuc.targetState == 3;
        boolean flag1;
        if (videoviewuc.videoWidth == j && videoviewuc.videoHeight == k)
        {
            flag1 = true;
        }
        else
        {
            flag1 = false;
        }
        // Starts only with a player present, target state 3 and a surface exactly the video's
        // size, such as a 640x360 video on a 640x360 surface; any pending seek is applied first.
        if (videoviewuc.mediaPlayer != null && flag && flag1)
        {
        	if (videoviewuc.seekWhenPrepared != 0)
            {
				videoviewuc.seekTo(videoviewuc.seekWhenPrepared);
            }
        	videoviewuc.start();
        	return;
	     }
	}
	
	@Override
	public final void surfaceCreated(SurfaceHolder surfaceholder)
	{
		videoView.surfaceHolder = surfaceholder;
		videoView.openVideo();
	}
	
	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceholder)
	{
		videoView.surfaceHolder = null;
		videoView.release(true);
	}
}
