/*
 * Handles media player errors for the video view. It sets both the current and target state to -1
 * and lets the view's own error listener consume the error. Otherwise it shows a non-cancelable
 * alert whose button leads to ErrorDialogListener. It always returns true, so the player treats
 * the error as handled.
 */
package com.MelvaLor.webkit;

import android.app.AlertDialog;
import android.media.MediaPlayer;

final class ErrorListener
    implements MediaPlayer.OnErrorListener
{
	final VideoViewUC videoView;
    
    ErrorListener(VideoViewUC videoviewuc)
    {
        videoView = videoviewuc;
    }
    
    @Override
    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
    	String tag = videoView.logTag;
    	new StringBuilder("Error: ").append(what).append(",").append(extra);
    	videoView.currentState = -1;
        videoView.targetState = -1;
        // The dialog appears only when no outer listener handled the error and the view has a
        // window token, so a detached view shows nothing.
        if ( (videoView.errorListener == null || !videoView.errorListener.onError(videoView.mediaPlayer, what, extra))
                && videoView.getWindowToken() != null) 
        {
            videoView.getContext().getResources();
            // Progressive-playback errors get their own message, and every other error code gets
            // the generic text.
            int messageId = what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK 
            		? android.R.string.VideoView_error_text_invalid_progressive_playback 
            		: android.R.string.VideoView_error_text_unknown;
            		
            new AlertDialog.Builder(videoView.getContext())
                .setMessage(messageId)
                .setPositiveButton(android.R.string.VideoView_error_button, new ErrorDialogListener(this))
                .setCancelable(false)
                .show();
        }
        return true;
    }
}
