/*
 * Pairs a MediaControllerView with the player control it received on PLAYER_READY, and the view's
 * click, seek and progress listeners read both through it.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;

final class ControllerHolder {

    final MediaControllerView controller;
    IMediaPlayerControl playerControl;

    public ControllerHolder(MediaControllerView controller, IMediaPlayerControl playerControl) {
        this.controller = controller;
        this.playerControl = playerControl;
    }

}
