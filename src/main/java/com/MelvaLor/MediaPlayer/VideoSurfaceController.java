/*
 * Drives one in-page video for a WebViewCore. It owns a VideoOverlayLayout that is placed as a
 * surface in the web view, the player created by setDataSource, and the flags that decide whether
 * the surface sits at its page rectangle or shrinks to 2x1. Nearly every state change ends in the
 * same refresh: resize the surface, then show, notify, leave alone or suspend the player.
 * Fullscreen is entered through onComplete or setAutoPlay and left through isPlaying or
 * setAutoPlay, working together with VideoPlayerManager and the chrome client. Methods that
 * dereference layout need the layout that onDetach creates.
 */
package com.MelvaLor.MediaPlayer;

import android.view.View;

import com.MelvaLor.Public.Interface.IAudioManagerEx;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.media.VideoAdapter;
import com.MelvaLor.media.MediaControllerFactory;
import com.MelvaLor.media.ViewMode;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.utils.StackInfo;
import com.MelvaLor.webkit.ViewManager;
import com.MelvaLor.webkit.WebView;
import com.MelvaLor.webkit.WebViewCore;
import com.MelvaLor.webkit.WebViewEx;
import com.MelvaLor.webkit.Suspendable;
import com.MelvaLor.webkit.SuspendRegistry;

public final class VideoSurfaceController implements PlayerControl {
    /**
     * onDetach builds this with the controller as owner, so layout.owner.x below is the same field
     * as this.x.
     */
    VideoOverlayLayout layout;
    /**
     * Receives the numbered messages: 1 from showVideo, 2 then 9 from hideVideo, and 10 from
     * onDestroy.
     */
    AnyMsg2WebkitProxy messageHandler;
    /**
     * Null until setDataSource creates a player, and null again after onAttach destroys it; most
     * methods check it first.
     */
    PlayerEventHandler player;
    WebViewCore webViewCore;
    /**
     * Handle from webViewCore.addSurface; the refresh steps resize the surface only while this is
     * non-null.
     */
    ViewManager.ChildView surface;
    /**
     * Page rectangle and layer data from the last ViewInfo; applyViewInfo replaces the rectangle
     * with 0,0,2x1 when it is not visible enough.
     */
    ViewInfo layoutParams = new ViewInfo();
    /**
     * Raised by onReset when playback is pending while visibleFlag is false, so isVisibleToUser
     * can pass; onPause and onStop clear it.
     */
    boolean resumeOnVisible = false;
    /**
     * Written by setMuted; one of the inputs to isVisibleToUser.
     */
    boolean visibleFlag = true;
    /**
     * Written by setLooping, which VideoPlayerManager uses to hide the players that share a view
     * with the current one.
     */
    boolean userVisible = true;
    boolean webViewVisible = false; // video view visibility passed by webview
    /**
     * Written by setFullScreen. While it is true, an invisible surface keeps its last bounds
     * instead of shrinking to 2x1.
     */
    boolean hidden = false;
    private Suspendable surfaceCallback;
    /**
     * Read by VideoOverlayLayout for touch and bounds handling; set by enterFullscreen,
     * exitFullscreen and setAutoPlay.
     */
    boolean inFullscreen = false;

    /**
     * Substrings that make needsSystemPlayer return true when one of them appears in the page URL.
     */
    private static String[] blockedUrlParts = {
        ".facebook.com/",
    };

    private final IAudioManagerEx.OnAudioFocusChangeListener audioFocusListener;

    private int videoType;
    private String url;
    /**
     * A poster given before any player exists; setDataSource applies it and clears it once a
     * player is present.
     */
    private Poster pendingParams;

    /**
     * Repeats the field defaults and binds the focus listener to this controller; no layout is
     * created here.
     */
    VideoSurfaceController(WebViewCore core, AnyMsg2WebkitProxy msgproxy) {
        layoutParams = new ViewInfo();
        resumeOnVisible = false;
        visibleFlag = true;
        userVisible = true;
        webViewVisible = false;
        hidden = false;
        audioFocusListener = new AudioFocusListener(this);
        inFullscreen = false;
        webViewCore = core;
        messageHandler = msgproxy;
    }

    private boolean hasWebView() {
        return (webViewCore.getWebView() != null);
    }

    /**
     * Runs after pause, stop and teardown so focus is released once playback ends; it is skipped
     * when the web view is gone.
     */
    private void abandonAudioFocus() {
        WebViewEx w = (WebViewEx) webViewCore.getWebView();
        if (w != null) {
            w.getAudioManager().abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public final void setDataSource(String url) {
        // The first call creates the player for this url; a later call with a different url only
        // swaps the page info, and one with the same url just applies any pending poster and
        // refreshes. Nothing happens without a web view, and if player creation returns null the
        // method returns before the refresh.
        WebView webView = webViewCore.getWebView();
        if (webView == null) {
            return;
        }
        messageHandler.reset();
        PageInfo pageInfo = new PageInfo(webView, url);
        if (null == player) {
            WebChromeClient chromeClient = ViewVisibilityUtil
                    .getChromeClient(webViewCore);
            MediaControllerFactory controllerFactory = new MediaControllerFactory(
                    webViewCore.getContext(), chromeClient);
            player = VideoAdapter.createPlayer(layout,
                    controllerFactory.createMediaController(false),
                    new MediaEventForwarder(this, this), url);
            if (player == null) {
                return;
            }
            videoType = VideoAdapter.getPlayerType();
            // Only a player of type MODE_FIRST tells the chrome client that a video is playing.
            if (ViewMode.MODE_FIRST == videoType) {
                if (webView.getWebChromeClient() != null) {
                    webView.getWebChromeClient().onVideoPlay();
                }
            }
            this.url = url;
            player.setPageInfo(pageInfo);
            // A SurfaceMediaView player gets message 1, the same one showVideo sends.
            if (player instanceof SurfaceMediaView) {
                messageHandler.sendEmptyMessage(1);
            }
        } else if (!this.url.equals(url)) {
            new StringBuilder("reset url from \"").append(this.url)
                    .append("\" to \"").append(url).append("\"");
            this.url = url;
            player.setPageInfo(pageInfo);
        }
        if (player != null && pendingParams != null) {
            player.setPoster(pendingParams);
            pendingParams = null;
        }

        // Surface step of the shared refresh: a video visible to the user gets its page rectangle,
        // an invisible one that is not hidden shrinks to 2x1 so it stays in the web view without
        // showing, and a hidden one keeps its bounds.
        if (layout.owner.surface != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.webViewCore.updateSurface(layout.owner.surface,
                        layout.owner.layoutParams.x,
                        layout.owner.layoutParams.y,
                        layout.owner.layoutParams.width,
                        layout.owner.layoutParams.height);
            } else {
                if (!layout.owner.hidden) {
                    layout.owner.webViewCore.updateSurface(
                            layout.owner.surface, 0, 0, 2, 1);
                }
            }
        }
        // Player step of the refresh: show when visible, notify when in fullscreen, leave
        // untouched in the empty branch, otherwise suspend. Example: with userVisible false but
        // webViewVisible and visibleFlag true and hidden false, the empty branch is hit, so the
        // player keeps its state while its surface is 2x1.
        if (layout.owner.player != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.player.show();
            } else if (layout.owner.inFullscreen) {
                layout.owner.player.onHiddenInFullscreen();
            } else if (layout.owner.webViewVisible && layout.owner.visibleFlag
                    && !layout.owner.hidden) {
            } else {
                layout.owner.player.suspend();
            }
        }
    }

    /**
     * The device rules that VideoPlayerManager.applyDeviceRule writes into the web view's settings
     * (the model list, the Android version list) send its videos to the system player.
     */
    private static boolean requiresSystemPlayer(WebView webView) {
        return webView != null && (webView.getWebSettings().getBoolValue("force_systemplayer")
                || webView.getWebSettings().getBoolValue("systemplayerandroidversion"));
    }

    /**
     * Always false when the layout is visible enough. Otherwise true if the device rules require it, the
     * SDK is below 11, or the page URL holds a blocked part. A null URL counts as "", which never
     * matches.
     */
    private boolean needsSystemPlayer() {
        boolean need = false;
        if (layoutParams.isVisibleEnough()) {
            return need;
        }
        if (requiresSystemPlayer(webViewCore.getWebView())) {
            need = true;
        } else if (FileUtils.getSdkVersion() < 11) {
            need = true;
        } else {
            WebView webView = webViewCore.getWebView();
            String url = null;
            if (webView != null) {
                url = webView.getUrl();
            }
            boolean urlBlocked = false;
            int len = 0;
            if (null == url) {
                url = "";
            }
            len = url.length();
            for (int i = 0; i != len; i++) {
                int j = 0;
                for (;;) {
                    if (j == blockedUrlParts.length) {
                        break;
                    }
                    if (url.contains(blockedUrlParts[j])) {
                        urlBlocked = true;
                        break;
                    }
                    j++;
                }
                if (urlBlocked) {
                    break;
                }
            }
            need = urlBlocked;
        }
        return need;
    }

    /**
     * Starts playback only when the video is visible to the user and SuspendRegistry is not
     * suspended; otherwise, or when there is no player, it hides the video. If visibleFlag is
     * false and playback is pending, resumeOnVisible is raised first and the view refreshed, so
     * the visibility test below can pass.
     */
    @Override
    public final void onReset() {
        new StringBuilder("start, video visible ").append(isVisibleToUser());
        if (null != player) {
            boolean do_not_suspend = !visibleFlag && player.isPlaybackPending();
            if (do_not_suspend) {
                resumeOnVisible = true;
                if (layout.owner.surface != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.webViewCore.updateSurface(
                                layout.owner.surface,
                                layout.owner.layoutParams.x,
                                layout.owner.layoutParams.y,
                                layout.owner.layoutParams.width,
                                layout.owner.layoutParams.height);
                    } else {
                        if (!layout.owner.hidden) {
                            layout.owner.webViewCore.updateSurface(
                                    layout.owner.surface, 0, 0, 2, 1);
                        }
                    }
                }
                if (layout.owner.player != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.player.show();
                    } else if (layout.owner.inFullscreen) {
                        layout.owner.player.onHiddenInFullscreen();
                    } else if (layout.owner.webViewVisible
                            && layout.owner.visibleFlag && !layout.owner.hidden) {
                    } else {
                        layout.owner.player.suspend();
                    }
                }
            }

            if (isVisibleToUser() && !SuspendRegistry.isSuspended()) {
                // When a system player is needed, onComplete switches to fullscreen before
                // playback starts.
                if (needsSystemPlayer()) {
                    onComplete();
                }
                WebViewEx w = (WebViewEx) webViewCore.getWebView();
                if (w != null) {
                    // Focus is dropped and requested again with the same listener each time
                    // playback starts; the result of the request is not used.
                    w.getAudioManager().abandonAudioFocus(this.audioFocusListener);
                    w.getAudioManager().requestAudioFocus(audioFocusListener);
                }
                player.start();
                StackInfo.setVideoPlaying(true);
            } else {
                hideVideo();
            }
        } else {
            hideVideo();
        }
    }

    /**
     * Message 2 is followed by 9. AudioFocusListener calls this on focus loss, and setMuted,
     * setLooping, setFullScreen, onReset and exitFullscreen call it too.
     */
    final void hideVideo() {
        messageHandler.sendEmptyMessage(2);
        messageHandler
                .sendEmptyMessage(9);
    }

    final void showVideo() {
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onPause() {
        // Pauses and releases focus. If onReset had raised resumeOnVisible, it is cleared and the
        // view refreshed, so visibility falls back to what visibleFlag says.
        if (player != null) {
            player.pause();
            StackInfo.setVideoPlaying(false);
            abandonAudioFocus();
            if (resumeOnVisible) {
                resumeOnVisible = false;
                if (layout.owner.surface != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.webViewCore.updateSurface(
                                layout.owner.surface,
                                layout.owner.layoutParams.x,
                                layout.owner.layoutParams.y,
                                layout.owner.layoutParams.width,
                                layout.owner.layoutParams.height);
                    } else {
                        if (!layout.owner.hidden) {
                            layout.owner.webViewCore.updateSurface(
                                    layout.owner.surface, 0, 0, 2, 1);
                        }
                    }
                }
                if (layout.owner.player != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.player.show();
                    } else if (layout.owner.inFullscreen) {
                        layout.owner.player.onHiddenInFullscreen();
                    } else if (layout.owner.webViewVisible
                            && layout.owner.visibleFlag && !layout.owner.hidden) {
                    } else {
                        layout.owner.player.suspend();
                    }
                }
            }
        }
    }

    @Override
    public final void release() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final void seekTo(int msecs) {
        if (player != null) {
            player.seekTo(msecs);
        }
    }

    /**
     * Stops the player, then clears resumeOnVisible and refreshes just as onPause does.
     */
    @Override
    public final void onStop() {
        if (player != null) {
            player.stop();
            StackInfo.setVideoPlaying(false);
            abandonAudioFocus();
            if (resumeOnVisible) {
                resumeOnVisible = false;
                if (layout.owner.surface != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.webViewCore.updateSurface(
                                layout.owner.surface,
                                layout.owner.layoutParams.x,
                                layout.owner.layoutParams.y,
                                layout.owner.layoutParams.width,
                                layout.owner.layoutParams.height);
                    } else {
                        if (!layout.owner.hidden) {
                            layout.owner.webViewCore.updateSurface(
                                    layout.owner.surface, 0, 0, 2, 1);
                        }
                    }
                }
                if (layout.owner.player != null) {
                    if (layout.owner.isVisibleToUser()) {
                        layout.owner.player.show();
                    } else if (layout.owner.inFullscreen) {
                        layout.owner.player.onHiddenInFullscreen();
                    } else if (layout.owner.webViewVisible
                            && layout.owner.visibleFlag && !layout.owner.hidden) {
                    } else {
                        layout.owner.player.suspend();
                    }
                }
            }
        }
    }

    @Override
    public final void setPoster(Poster params) {
        // A poster set before a player exists waits in pendingParams, and only the latest one is
        // kept.
        if (player != null) {
            player.setPoster(params);
        } else {
            pendingParams = params;
        }
    }

    @Override
    public final Frame getFrame() {
        return (player == null ? null : player.getFrame());
    }

    @Override
    public final void onPrepare() {
        if (player != null) {
            player.prepare();
        }
    }

    @Override
    public final void onDetach() {
        // The only assignment of layout in this class; setViewInfo, setDataSource and the refresh
        // paths dereference it, so this must run before them.
        layout = new VideoOverlayLayout(this, webViewCore.getContext());
    }

    @Override
    public final void setMuted(boolean mute) {
        // The argument lands in visibleFlag. False first leaves fullscreen through isPlaying if
        // needed and hides the video; the shared refresh runs in both cases.
        visibleFlag = mute;
        if (!visibleFlag) {
            if (inFullscreen) {
                isPlaying();
            }
            hideVideo();
        }

        if (layout.owner.surface != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.webViewCore.updateSurface(layout.owner.surface,
                        layout.owner.layoutParams.x,
                        layout.owner.layoutParams.y,
                        layout.owner.layoutParams.width,
                        layout.owner.layoutParams.height);
            } else {
                if (!layout.owner.hidden) {
                    layout.owner.webViewCore.updateSurface(
                            layout.owner.surface, 0, 0, 2, 1);
                }
            }
        }
        if (layout.owner.player != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.player.show();
            } else if (layout.owner.inFullscreen) {
                layout.owner.player.onHiddenInFullscreen();
            } else if (layout.owner.webViewVisible && layout.owner.visibleFlag
                    && !layout.owner.hidden) {
            } else {
                layout.owner.player.suspend();
            }
        }
    }

    /**
     * Copies the ViewInfo, then collapses the rectangle to 0,0,2x1 when it is not visible enough,
     * so an off-screen video keeps only a tiny surface.
     */
    private void applyViewInfo(ViewInfo info) {
        layoutParams.copyFrom(info);
        if (!layoutParams.isVisibleEnough()) {
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = 2;
            layoutParams.height = 1;
        }
    }

    @Override
    public final void setViewInfo(ViewInfo info) {
        // First placement: shows the layout, adds it to the web view as a surface at the computed
        // rectangle, registers with VideoPlayerManager and SuspendRegistry, and records whether
        // the web view is visible. Does nothing without a web view.
        if (hasWebView()) {

            layout.setVisibility(View.VISIBLE);

            applyViewInfo(info);
            surface = webViewCore.addSurface(layout, layoutParams.x,
                    layoutParams.y, layoutParams.width, layoutParams.height);
            VideoPlayerManager.registerPlayer(this);

            // The suspend callback is created once and reused, so each registration passes the
            // same object.
            if (surfaceCallback == null) {
                surfaceCallback = new VideoSuspendHandler(this);
            }
            SuspendRegistry.register(surfaceCallback);

            WebView webView = webViewCore.getWebView();
            if (webView != null) {
                webViewVisible = webView.isVisible();
                webView.setPlayerAttached(this, true);
            }
        }
    }

    @Override
    public final void updateViewInfo(ViewInfo info) {
        boolean relocated = true;
        // Moves an existing surface. For a fixed layer with the same non-negative layer id outside
        // fullscreen, the new rectangle is computed from the layer position and compared with the
        // current params first; every other case counts as moved.
        if (hasWebView() && surface != null) {

            VideoOverlayLayout layout = this.layout;
            WebView webView = layout.owner.webViewCore.getWebView();
            if (layout.layoutParams != null
                    && info.fixed
                    && !layout.owner.inFullscreen
                    && webView != null
                    && info.layerId == layout.owner.layoutParams.layerId
                    && info.layerId >= 0) {
                layout.position.x = info.layerX;
                layout.position.y = info.layerY;
                webView.nativeLayerPositionToContent(info.layerId,
                        layout.position);
                // The content position is scaled by zoom and the title height added to t. Example:
                // scale 2.0, position (10, 20), title height 50 and size 100x60 give l=20, t=90,
                // w=200, h=120; a current y of 89 or 91 still counts as unchanged.
                float zoomScale = webView.getScale();
                int l = Math.round(zoomScale * layout.position.x);
                int t = Math.round(zoomScale * layout.position.y)
                        + webView.getTitleHeight();
                int w = Math.round(zoomScale * info.width);
                int h = Math.round(zoomScale * info.height);
                relocated = layout.layoutParams.x != l
                        || Math.abs(layout.layoutParams.y - t) > 1
                        || layout.layoutParams.width != w
                        || layout.layoutParams.height != h;
            }
            if (relocated) {
                applyViewInfo(info);
                if (this.layout.owner.surface != null) {
                    if (this.layout.owner.isVisibleToUser()) {
                        this.layout.owner.webViewCore
                                .updateSurface(
                                        this.layout.owner.surface,
                                        this.layout.owner.layoutParams.x,
                                        this.layout.owner.layoutParams.y,
                                        this.layout.owner.layoutParams.width,
                                        this.layout.owner.layoutParams.height);
                    } else {
                        if (!this.layout.owner.hidden) {
                            this.layout.owner.webViewCore
                                    .updateSurface(this.layout.owner.surface,
                                            0, 0, 2, 1);
                        }
                    }
                }
                if (this.layout.owner.player != null) {
                    if (this.layout.owner.isVisibleToUser()) {
                        this.layout.owner.player.show();
                    } else if (this.layout.owner.inFullscreen) {
                        this.layout.owner.player.onHiddenInFullscreen();
                    } else if (this.layout.owner.webViewVisible
                            && this.layout.owner.visibleFlag
                            && !this.layout.owner.hidden) {
                    } else {
                        this.layout.owner.player.suspend();
                    }
                }
                // After a real move the player is told that its layout changed.
                if (player != null) {
                    player.onLayoutChanged();
                }
            }

        }
    }

    @Override
    public final void onAttach() {
        // Teardown: leaves fullscreen, destroys the player and releases focus, removes the surface
        // and unregisters from VideoPlayerManager, unregisters the suspend callback, and marks the
        // player detached on the web view. Each step is skipped when its object is already null,
        // so a second call only repeats the fullscreen check and the web view step.
        isPlaying();
        boolean has = player != null;
        if (has) {
            player.destroy();
            player = null;
            abandonAudioFocus();
        }
        if (surface != null) {
            VideoPlayerManager.unregisterPlayer(this);
            if (hasWebView()) {
                webViewCore.destroySurface(surface);
            }
            surface = null;
        }
        if (null != surfaceCallback) {
            SuspendRegistry.unregister(surfaceCallback);
            surfaceCallback = null;
        }
        WebView webView = webViewCore.getWebView();
        if (null != webView) {
            webView.setPlayerAttached(this, false);
        }
    }

    @Override
    public final View getView() {
        // VideoPlayerManager compares this web view to find the players that share a page.
        return webViewCore.getWebView();
    }

    @Override
    public final void setFullScreen(boolean hidden) {
        // The argument sets hidden: true suspends the player and hides the video, false resumes
        // the player only if it is suspended. An unchanged value does nothing.
        // VideoPlayerManager.setAllPlayersVisible passes its flag straight here, so true there
        // hides every registered controller.
        if (this.hidden != hidden) {
            this.hidden = hidden;
            if (this.hidden) {
                if (player != null) {
                    player.suspend();
                    hideVideo();
                }
            } else {
                if (player != null && player.isSuspended()) {
                    player.resume();
                    showVideo();
                }
            }

            if (layout.owner.surface != null) {
                if (layout.owner.isVisibleToUser()) {
                    layout.owner.webViewCore.updateSurface(layout.owner.surface,
                            layout.owner.layoutParams.x,
                            layout.owner.layoutParams.y,
                            layout.owner.layoutParams.width,
                            layout.owner.layoutParams.height);
                } else {
                    if (!layout.owner.hidden) {
                        layout.owner.webViewCore.updateSurface(
                                layout.owner.surface, 0, 0, 2, 1);
                    }
                }
            }
            if (layout.owner.player != null) {
                if (layout.owner.isVisibleToUser()) {
                    layout.owner.player.show();
                } else if (layout.owner.inFullscreen) {
                    layout.owner.player.onHiddenInFullscreen();
                } else if (layout.owner.webViewVisible
                        && layout.owner.visibleFlag && !layout.owner.hidden) {
                } else {
                    layout.owner.player.suspend();
                }
            }
        }
    }

    @Override
    public final void setLooping(boolean looping) {
        // The argument sets userVisible; false hides the video at once, and the refresh then
        // shrinks the surface or suspends the player according to the other flags.
        userVisible = looping;
        if (!userVisible) {
            hideVideo();
        }

        if (layout.owner.surface != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.webViewCore.updateSurface(layout.owner.surface,
                        layout.owner.layoutParams.x,
                        layout.owner.layoutParams.y,
                        layout.owner.layoutParams.width,
                        layout.owner.layoutParams.height);
            } else {
                if (!layout.owner.hidden) {
                    layout.owner.webViewCore.updateSurface(
                            layout.owner.surface, 0, 0, 2, 1);
                }
            }
        }
        if (layout.owner.player != null) {
            if (layout.owner.isVisibleToUser()) {
                layout.owner.player.show();
            } else if (layout.owner.inFullscreen) {
                layout.owner.player.onHiddenInFullscreen();
            } else if (layout.owner.webViewVisible && layout.owner.visibleFlag
                    && !layout.owner.hidden) {
            } else {
                layout.owner.player.suspend();
            }
        }
    }

    final boolean isVisibleToUser() {
        // Example: with visibleFlag false but resumeOnVisible true, webViewVisible and userVisible
        // true and hidden false, this is true. In this class webViewVisible is set only in
        // setViewInfo, so it stays false until then.
        return (visibleFlag || resumeOnVisible) && webViewVisible && userVisible
                && !hidden;
    }

    private void enterFullscreen() {
        // setCurrentPlayer makes the previous current player leave fullscreen and hides the others
        // on the same web view, then the player enters fullscreen; player must be non-null.
        inFullscreen = true;
        VideoPlayerManager.setCurrentPlayer(this);
        player.enterFullscreen();
    }

    private void exitFullscreen() {
        // Mirror of enterFullscreen: hides the video, lets the other players on the web view show
        // again through clearCurrentPlayer, then takes the player out of fullscreen.
        inFullscreen = false;
        hideVideo();
        VideoPlayerManager.clearCurrentPlayer();
        player.exitFullscreen();
    }

    @Override
    public final void onComplete() {
        // Switches to fullscreen only when not already there, when the video is visible to the
        // user and when a chrome client exists. Afterwards the layout becomes the web view's
        // scroll listener and is pinned to the current scroll position at match-parent size, so it
        // follows scrolling.
        if (!inFullscreen && isVisibleToUser()) {
            WebChromeClient cc = ViewVisibilityUtil
                    .getChromeClient(webViewCore);
            if (cc != null) {
                webViewCore.setVideoFullScreen(true);
                enterFullscreen();
                cc.enterVideoFullScreen(true);
                VideoOverlayLayout layout = this.layout;
                if (layout.owner.inFullscreen) {
                    WebViewEx webView = (WebViewEx) layout.owner.webViewCore
                            .getWebView();
                    webView.videoScrollListener = layout;
                    layout.updateBounds(webView.getScrollX(),
                            webView.getScrollY(), -1, -1);
                }
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        // Leaves fullscreen when in it and a chrome client exists, and returns true only in that
        // case; otherwise it returns false and changes nothing. The other callers shown ignore the
        // result and use it only to leave fullscreen.
        boolean playing = false;
        if (!inFullscreen) {
        } else {
            boolean exit = false;
            WebChromeClient cc = ViewVisibilityUtil
                    .getChromeClient(webViewCore);
            if (cc != null) {
                webViewCore.setVideoFullScreen(false);
                exitFullscreen();
                VideoOverlayLayout layout = this.layout;
                ((WebViewEx) layout.owner.webViewCore.getWebView()).videoScrollListener = null;
                cc.enterVideoFullScreen(false);
                exit = true;
            }
            playing = exit;
        }

        return playing;
    }

    @Override
    public final void onDestroy() {
        // Posts message 10 instead of acting directly; VideoPlayerManager.resumeCurrent reaches
        // the current player this way.
        messageHandler
                .obtainMessage(10, 0, 0).sendToTarget();
    }

    @Override
    public final void setAutoPlay(boolean autoplay) {
        // The argument sets inFullscreen directly and moves the player in or out of fullscreen
        // without the chrome client or web view core, unlike onComplete and isPlaying. With no
        // player, only the flag changes.
        if (inFullscreen != autoplay) {
            inFullscreen = autoplay;
            if (player != null) {
                if (autoplay) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        }
    }

    @Override
    public final boolean isPrepared() {
        // Reports the fixed flag of the last ViewInfo.
        return layoutParams.fixed;
    }

    @Override
    public final boolean checkPosition(int dx, int dy, int ds) {
        VideoOverlayLayout layout = this.layout;
        // Recomputes the rectangle of a fixed layer outside fullscreen and moves the view if it
        // changed; it returns true in every case. An invisible video collapses to 0,0,2x1, and if
        // the layer position cannot be converted it returns without moving anything.
        if (!layout.owner.inFullscreen && layout.owner.layoutParams.fixed) {
            int x = 0;
            int y = 0;
            int w = 0;
            int h = 0;
            if (!layout.owner.isVisibleToUser()) {
                x = 0;
                y = 0;
                w = 2;
                h = 1;
            } else {
                layout.owner.webViewCore.getWebView();
                WebView webView = layout.owner.webViewCore.getWebView();
                boolean positionCkecked = false;
                if (webView != null && layout.owner.layoutParams.fixed
                        && layout.owner.layoutParams.layerId >= 0) {
                    layout.position.x = layout.owner.layoutParams.layerX;
                    layout.position.y = layout.owner.layoutParams.layerY;
                    if (webView.nativeLayerPositionToContent(
                            layout.owner.layoutParams.layerId, layout.position)) {
                        float zoomScale = webView.getScale();
                        // Example: content x 300, scrollX 200 and scale 2.0 give videoX 200 and
                        // left 400; with dx 10 the view is placed at x 410.
                        layout.videoX = layout.position.x - webView.getScrollX()
                                / zoomScale;
                        // Example: y 500, scrollY 300, title height 80 with all 80 visible and
                        // scale 2.0 give videoY 500 - 300/2 = 350 and top 700.
                        layout.videoY = layout.position.y
                                - (webView.getScrollY() - webView.getTitleHeight() + webView
                                        .getVisibleTitleHeight()) / zoomScale;
                        layout.videoScale = webView.getScale();
                        layout.left = Math.round(layout.videoScale
                                * layout.videoX);
                        layout.top = Math.round(layout.videoScale
                                * layout.videoY);
                        layout.width = Math.round(layout.videoScale
                                * layout.owner.layoutParams.width);
                        layout.height = Math.round(layout.videoScale
                                * layout.owner.layoutParams.height);
                        positionCkecked = true;
                    }
                }
                if (!positionCkecked) {
                    return true;
                } else {
                    x = dx + layout.left;
                    // y adds both dy and ds to top, while x adds only dx.
                    y = layout.top + dy + ds;
                    w = layout.width;
                    h = layout.height;
                }
            }
            // updateBounds reports whether the params changed, and only then is the view shifted
            // by its difference from the current left and top, so it moves at once and not only on
            // the next layout.
            boolean updated = layout.updateBounds(x, y, w, h);
            if (updated) {
                layout.offsetLeftAndRight(x - layout.getLeft());
                layout.offsetTopAndBottom(y - layout.getTop());
            }
        }

        return true;
    }
}
