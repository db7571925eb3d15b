/*
 * Contract for an embedded media player view. It covers setting the source, poster, view geometry
 * and playback flags, and lifecycle calls from attach and prepare through pause, stop, reset and
 * destroy. It also offers queries for the playing and prepared state, the current Frame and the
 * backing View.
 */
package com.MelvaLor.MediaPlayer;

import android.view.View;

import com.MelvaLor.camera.Frame;

public interface PlayerControl {
	void onPrepare();

	void seekTo(int position);

	void setPoster(Poster poster);

	void setViewInfo(ViewInfo viewInfo);

	void setDataSource(String url);

	void setAutoPlay(boolean autoPlay);

	boolean checkPosition(int x, int y, int visibleInDoc);

	void updateViewInfo(ViewInfo viewInfo);

	void setMuted(boolean muted);

	void onPause();

	void setFullScreen(boolean fullScreen);

	void onStop();

	void setLooping(boolean looping);

	void onDetach();

	Frame getFrame();

	void onAttach();

	void onReset();

	void onDestroy();

	View getView();

	void onComplete();

	boolean isPlaying();

	void release();

	boolean isPrepared();
}
