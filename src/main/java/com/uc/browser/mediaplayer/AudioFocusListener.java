/*
 * Pauses an EpisodePlayer when audio focus is lost. Codes -1 and -2 post a RefreshTask through
 * TaskScheduler, but only while the player is playing. Every other code, including -3, is ignored.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.Public.Interface.IAudioManagerEx;
import com.uc.util.assistant.TaskScheduler;

final class AudioFocusListener implements IAudioManagerEx.OnAudioFocusChangeListener {

    final EpisodePlayer player;

    AudioFocusListener(EpisodePlayer episodePlayer) {
        this.player = episodePlayer;
    }

    @Override
    public void onAudioFocusChange(int i) {
        EpisodePlayer player = this.player;
        switch(i) {
        case -3:
            return;

        case -2:
        case -1:
            if(player.isPlaying()) {
                TaskScheduler.post(2, new RefreshTask(player));
            }
            return;

        case 0:
            return;

        case 1:
        case -4:
        default:
            return;
        }
    }
}
