/*
 * Stand-in for the Vitamio library's io.vov.vitamio.Vitamio (outside code): its native engine
 * can't be had, and the stand-in player hands playback on to android.media.MediaPlayer.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }

    public static String getVersion() {
        return "stand-in";
    }
}
