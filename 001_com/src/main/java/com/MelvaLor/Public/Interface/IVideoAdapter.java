package com.MelvaLor.Public.Interface;

import android.content.Context;

/** The shell's side of the video player: the controller its players report events to. */
public interface IVideoAdapter {
    /** Holds the controller listener the shell's player window hands over. */
    final class MediaControlFactory {
        private static IMediaControllerListener sListener;

        private MediaControlFactory() {
        }

        /** The listener replaces any earlier one; null clears it. */
        public static synchronized void setControllerListener(Context context, IMediaControllerListener listener) {
            sListener = listener;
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
