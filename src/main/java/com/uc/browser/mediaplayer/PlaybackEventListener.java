/*
 * Callback contract for a played-episode event and for playback completion.
 */
package com.uc.browser.mediaplayer;

public interface PlaybackEventListener {

    void onPlayEvent(EpisodesTask episodesTask, VideoList videoList);

    void onComplete();
}
