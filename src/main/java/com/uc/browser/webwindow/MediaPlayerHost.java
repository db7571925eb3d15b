/*
 * Gives a video player the context and message dispatcher passed in at construction. On host close
 * it asks the owning client's controller for its active player and sends that player a close
 * action.
 */
package com.uc.browser.webwindow;

import android.content.Context;

import com.uc.browser.mediaplayer.AbstractVideoPlayer;
import com.uc.browser.mediaplayer.PlayerAction;
import com.uc.browser.mediaplayer.PlayerHost;
import com.uc.framework.MessageDispatcher;

final class MediaPlayerHost implements PlayerHost {
    final WebWindowClient owner;
    final MessageDispatcher dispatcher;
    final Context context;

    MediaPlayerHost(WebWindowClient webwindowclient, MessageDispatcher messagedispatcher, Context context1) {
        owner = webwindowclient;
        dispatcher = messagedispatcher;
        context = context1;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public final void onHostClose() {
        AbstractVideoPlayer abstractvideoplayer = owner.controller.findActivePlayer();
        // With no active player there is nothing to close, so the call just returns.
        if (abstractvideoplayer != null) {
            abstractvideoplayer.set(PlayerAction.CLOSE, null);
        }
    }
}
