/*
 * Forwards audio focus changes to one VideoSurfaceController: only codes -2 and -1 act, hiding the
 * video when the controller's player exists and reports playing, while -3, 1 and any other code do
 * nothing.
 */
package com.MelvaLor.MediaPlayer;

import com.MelvaLor.Public.Interface.IAudioManagerEx;

final class AudioFocusListener implements
        IAudioManagerEx.OnAudioFocusChangeListener {
    final VideoSurfaceController owner;

    AudioFocusListener(VideoSurfaceController tag) {
        owner = tag;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
        case -3:
        case -2:
        case -1:
        case 1:
            switch (focusChange) {
            case -2:
            case -1:
                VideoSurfaceController controller = owner;
                if (controller.player != null && controller.player.isPlaying()) {
                    controller.hideVideo();
                }
                break;
            default:
                break;
            }
        }
    }

}
