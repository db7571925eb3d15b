/*
 * Four view states, handed for example to PosterLoadCallback.onLoaded.
 */
package com.MelvaLor.MediaPlayer;

public enum ViewState {
	S_VISIBLE,
	
	S_INVISIBLE,
	
	S_MININMAL,
	
	S_DESTROY;
}
