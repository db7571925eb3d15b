/*
 * Forwards audio focus codes -3, -2, -1 and 1 to the texture video view and ignores any other
 * code; the view itself acts only on -2 and -1.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IAudioManagerEx;

final class TextureFocusListener implements IAudioManagerEx.OnAudioFocusChangeListener {
    final TextureVideoView video;

    TextureFocusListener(TextureVideoView video) {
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
                break;
        }
    }
}
