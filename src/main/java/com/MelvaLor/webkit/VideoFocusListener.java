/*
 * Forwards audio focus codes -3, -2, -1 and 1 to the fullscreen view, which acts only on -2 and
 * -1; other codes fall to default and are ignored.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IAudioManagerEx;

final class VideoFocusListener implements IAudioManagerEx.OnAudioFocusChangeListener {
    final FullscreenVideoView video;

    VideoFocusListener(FullscreenVideoView video) {
        this.video = video;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case -3:
            case -2:
            case -1:
            case 1:
                this.video.handleFocusChange(focusChange);
            default:
                break;
        }
    }
}
