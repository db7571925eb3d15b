/*
 * Button handler for the playback error dialog: when pressed, it reports completion to the video
 * view's completion listener, if one is set, passing the view's own player.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class ErrorDialogListener
    implements android.content.DialogInterface.OnClickListener
{
	final ErrorListener errorListener;
    
	ErrorDialogListener(ErrorListener errorlistener)
    {
        errorListener = errorlistener;
    }
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (errorListener.videoView.completionListener != null)
        {
            errorListener.videoView.completionListener.onCompletion(errorListener.videoView.mediaPlayer);
        }
	}
}
