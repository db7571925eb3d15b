package com.MelvaLor.Public.Interface;

import android.content.Context;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.MediaEventListener;
import com.MelvaLor.MediaPlayer.PlayerEventHandler;
import com.MelvaLor.media.MediaEventNotifier;
import com.MelvaLor.media.VideoAdapter;
import com.uc.core.startup.CoreInitializer;

/** The shell's side of the video player: the controller its players report events to. */
public interface IVideoAdapter {
    /**
     * Holds the controller listener the shell's player window hands over. Stand-in for the engine
     * core's factory (core.dex, which can't be had): a new listener gets a player of its own at
     * once, made by VideoAdapter over a container view, and is told that the player is ready and
     * that its view was added.
     */
    final class MediaControlFactory {
        private static IMediaControllerListener sListener;

        private MediaControlFactory() {
        }

        /** The listener replaces any earlier one; null clears it. */
        public static synchronized void setControllerListener(Context context, IMediaControllerListener listener) {
            sListener = listener;
            if (listener != null && context != null) {
                CoreInitializer.initialize();
                FrameLayout container = new FrameLayout(context);
                PlayerEventHandler player = VideoAdapter.createPlayer(container, listener, MediaEventListener.NO_OP, null);
                if (player instanceof IMediaPlayerControl) {
                    MediaEventNotifier notifier = new MediaEventNotifier(listener);
                    notifier.notifyPlayerReady((IMediaPlayerControl) player);
                    notifier.notifyViewAdded(container);
                }
            }
        }

        public static synchronized IMediaControllerListener getControllerListener() {
            return sListener;
        }

        /** Hands an event to the listener, if there is one; true when it was handed on. */
        public static boolean notifyController(int eventType, Object object) {
            IMediaControllerListener listener = getControllerListener();
            if (listener == null) {
                return false;
            }
            listener.notifyMediaController(eventType, object);
            return true;
        }
    }
}
