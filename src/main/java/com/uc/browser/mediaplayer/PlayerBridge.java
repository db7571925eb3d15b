package com.uc.browser.mediaplayer;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;

/**
 * The link from a player window to the web core's player, through which it sends the player
 * commands (PlayerCommand codes); invoker is null until the core hands one over.
 */
public class PlayerBridge {
    public IMediaPlayerControl invoker;
}
