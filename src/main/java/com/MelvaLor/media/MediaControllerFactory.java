/*
 * Builds the controller listener for a page's video, which is the built-in MediaControllerView
 * when the shared flag is set, otherwise whatever the WebChromeClient supplies for the requested
 * fullscreen mode.
 */
package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.ucflags.WebPreference;

public final class MediaControllerFactory {

    /**
     * Static, so setting it changes the choice for every factory instance.
     */
    public static boolean useSystemController = false;

    private Context context;

    private WebChromeClient webChromeClient;

    public MediaControllerFactory(Context ctx, WebChromeClient wcc) {
        context = ctx;
        webChromeClient = wcc;
    }

    public final IMediaControllerListener createMediaController(boolean isFullscreenController) {
        IMediaControllerListener controller = null;

        // Without both a context and a client no controller is made and null is returned.
        if (context == null || webChromeClient == null) {
            return null;
        }
        WebPreference.getInstance();
        if (useSystemController) {
            controller = new MediaControllerView(context);
        } else {
            controller = webChromeClient.getMediaController(isFullscreenController);
        }

        return controller;
    }

}
