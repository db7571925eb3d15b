package com.MelvaLor.media;

import android.os.Handler;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.MediaEventListener;
import com.MelvaLor.MediaPlayer.PlayerEventHandler;
import com.MelvaLor.MediaPlayer.ViewState;
import com.MelvaLor.Public.Interface.IMediaControllerListener;

/**
 * Makes the in-page player for a page's video element and keeps the state its handlers share:
 * the view state the core reports and the handler of the player made last.
 */
public final class VideoAdapter {
    static final String TAG = "VideoAdapter";

    static ViewState currentState = ViewState.S_INVISIBLE;

    static Handler handler;

    private VideoAdapter() {
    }

    /**
     * The player drawn in the page over container, driven by controller and telling listener of
     * its events; null when the core has no player to give.
     */
    public static PlayerEventHandler createPlayer(FrameLayout container, IMediaControllerListener controller,
            MediaEventListener listener, String url) {
        VideoPlayerController player;
        try {
            player = new VideoPlayerController(container, new MediaEventNotifier(controller), listener);
        } catch (IllegalStateException e) {
            return null;
        }
        handler = new PlayerMessageHandler(player);
        // The core view's state (visible, hidden, destroyed) is kept in currentState.
        player.setPosterLoadCallback(new CoreStateListener());
        return player;
    }

    /** The players made here play in the page: the first view mode. */
    public static int getPlayerType() {
        return ViewMode.MODE_FIRST;
    }
}
