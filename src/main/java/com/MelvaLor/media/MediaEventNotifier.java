/*
 * Turns player-side happenings into calls on one IMediaControllerListener. Each call is tagged
 * with the matching EventType value and, where needed, a payload: the control object, the added or
 * removed view, a progress number, a width and height map, or a Bundle describing the loaded page.
 * Every method does nothing when the listener given at construction is null, so callers need not
 * check it.
 */
package com.MelvaLor.media;

import android.os.Bundle;
import android.view.View;

import com.MelvaLor.MediaPlayer.PageInfo;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;

import java.util.HashMap;
import java.util.Map;

public final class MediaEventNotifier {

    private static final String TAG = VideoPlayerCore.class.getSimpleName();
    String currentUrl = null;
    /**
     * Set only by the constructor; null makes every notify method a no-op.
     */
    IMediaControllerListener listener = null;

    public MediaEventNotifier(IMediaControllerListener mcl) {
        listener = mcl;
    }

    public final void notifyStarted() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.STARTED.value, null);
        }
    }

    public final void notifyPaused() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.PAUSED.value, null);
        }
    }

    public final void notifyCompleted() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.COMPLETED.value, null);
        }
    }

    public final void notifyFullscreenEntered() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.FULLSCREEN_ENTERED.value, null);
        }
    }

    public final void notifyFullscreenExited() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.FULLSCREEN_EXITED.value, null);
        }
    }

    /**
     * Sends nothing when the player is null. Otherwise the map carries its current videoWidth and
     * videoHeight, for example 1280 and 720.
     */
    public final void notifyVideoSizeChanged(IMediaPlayerUC player) {
        if (listener != null && player != null) {
            final int width = player.getVideoWidth();
            final int height = player.getVideoHeight();
            Map<String, Integer> data = new HashMap<String, Integer>();
            data.put("videoWidth", width);
            data.put("videoHeight", height);
            listener.notifyMediaController(IMediaControllerListener.EventType.VIDEO_SIZE_CHANGED.value, data);
        }
    }

    public final void notifyBufferingEnd() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.BUFFERING_END.value, null);
        }
    }

    /**
     * pageInfo is dereferenced before the listener check, so it must be non-null even when no
     * listener is set.
     */
    public final void notifyLoaded(PageInfo pageInfo) {
        new StringBuilder("onLoad ").append(pageInfo.name);
        if (listener != null) {
            Bundle data = new Bundle();
            data.putString("pageUrl", pageInfo.url);

            // The title falls back to pageInfo.name when there is no web view or its title is null
            // or empty. videoUrl also carries pageInfo.name.
            String title = null;
            if (pageInfo.webView != null) {
                title = pageInfo.webView.getTitle();
                if (title == null || title.length() <= 0) {
                    title = pageInfo.name;
                }
            } else {
                title = pageInfo.name;
            }

            data.putString("title", title);
            data.putString("videoUrl", pageInfo.name);
            listener.notifyMediaController(IMediaControllerListener.EventType.LOADED.value, data);
        }
    }

    public final void notifyProgress(int progress) {
        if (listener != null) {
            // The int is boxed to an Integer and sent as the event object.
            listener.notifyMediaController(IMediaControllerListener.EventType.PROGRESS.value, progress);
        }
    }

    /**
     * MediaControllerView stores this object and builds its ControllerHolder from it, so it should
     * be sent before events that need the control.
     */
    public final void notifyPlayerReady(IMediaPlayerControl cl) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.PLAYER_READY.value, cl);
        }
    }

    /**
     * MediaControllerView adds its controls to the view only when it is a ViewGroup.
     */
    public final void notifyViewAdded(View view) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.VIEW_ADDED.value, view);
        }
    }

    public final void notifyViewRemoved(View view) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.VIEW_REMOVED.value, view);
        }
    }

    public final void notifyError() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.ERROR.value, null);
        }
    }

}
