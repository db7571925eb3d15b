/*
 * Video player that renders into one SurfaceTexture shared statically by every instance and keeps
 * a frame layout as a child surface of the web view core. setupSurface fetches the texture for
 * this player id, sets it on the backend and also wraps it in a reflected Surface. ensureSurface
 * builds the layout and child surface lazily when an event arrives or the view turns visible, and
 * then onReset builds the controller listener. onCustomEvent moves the child surface to new
 * ViewInfo bounds, notifyReleased destroys it, and audio focus is requested again on each start.
 */
package com.MelvaLor.webkit;

import android.graphics.SurfaceTexture;

import com.MelvaLor.MediaPlayer.PageInfo;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.ViewInfo;
import com.MelvaLor.Public.Interface.IAudioManagerEx;
import com.MelvaLor.Reflection.ReflectionHelper;
import com.MelvaLor.media.MediaControllerFactory;
import com.MelvaLor.media.MediaEventNotifier;

public final class TextureVideoView extends VideoPlayerBase {
    /**
     * Player id that last took the shared texture; -1 until the first getSurfaceTexture call.
     */
    private static int lastTextureKey = -1;
    private ViewInfo surfaceInfo;
    private FrameLayout surfaceLayout;
    private ViewManager.ChildView childSurface;
    private final IAudioManagerEx.OnAudioFocusChangeListener focusListener;

    TextureVideoView(int playerId, int mode, boolean forcePlay, boolean useTexture) {
        this.focusListener = new TextureFocusListener(this);
        this.setupPlayer(playerId, mode, forcePlay, useTexture);
    }

    @Override
    public final void startPlayback() {
        WebViewEx webViewEx = (WebViewEx) this.proxy.webView;
        if (webViewEx != null) {
            webViewEx.getAudioManager().abandonAudioFocus(this.focusListener);
            webViewEx.getAudioManager().requestAudioFocus(this.focusListener);
        }

        // With a pause pending, focus is still requested again but the base start is skipped.
        if (!this.isPendingPause()) {
            super.startPlayback();
        }
    }

    @Override
    public final void setupSurface() {
        Object texture = getSurfaceTexture(this.getPlayerId());
        this.mediaBackend.setSurfaceTexture(((SurfaceTexture) texture));

        try {
            Class surfaceTextureClass = Class.forName("android.graphics.SurfaceTexture");
            Class[] argClasses = new Class[] { surfaceTextureClass };
            Object[] args = new Object[] { texture };
            // The Surface is built from the texture by reflection, handed to the backend and
            // released at once. Any exception is swallowed, which leaves only the texture set.
            Object surface = ReflectionHelper.createInstance("android.view.Surface", argClasses, args);

            this.mediaBackend.setSurface(((Surface) surface));
            ReflectionHelper.invokeMethod(surface, "release", null, null);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void attachProxy(HTML5VideoViewProxy proxy) {
        super.attachProxy(proxy);
        // 0 is PackageManager.PERMISSION_GRANTED; the screen stays on only when the wake lock
        // permission is held.
        if (this.proxy.webView.getContext().checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0) {
            this.setKeepScreenOn(true);
        }
    }

    @Override
    public final void onPlaybackStopped(HTML5VideoViewProxy proxy) {
        super.onPlaybackStopped(proxy);
    }

    // The shared texture is rebuilt when another player asks for it or it is missing.
    public static Object getSurfaceTexture(int playerId) {
        // Example: player 3 asking after player 5 gets a new GL texture name and a new
        // SurfaceTexture, while player 5 asking again with both fields set reuses them.
        if (playerId != TextureVideoView.lastTextureKey
                || TextureVideoView.surfaceTexture == null
                || TextureVideoView.textureIds == null) {
            TextureVideoView.textureIds = new int[1];

            GLES20.glGenTextures(1, TextureVideoView.textureIds, 0);
            Class[] proto = new Class[] { Integer.TYPE };
            Object[] params = new Object[] { Integer.valueOf(TextureVideoView.textureIds[0]) };

            TextureVideoView.surfaceTexture = (SurfaceTexture) ReflectionHelper.createInstance("android.graphics.SurfaceTexture", proto, params);
        }

        TextureVideoView.lastTextureKey = playerId;

        return TextureVideoView.surfaceTexture;
    }

    @Override
    public final boolean isLive() {
        // True while no shared texture exists.
        return TextureVideoView.surfaceTexture == null;
    }

    /**
     * Installs the frame listener on the shared texture by reflection; a missing listener class is
     * ignored.
     */
    public static void setFrameListener(Object listener) {
        try {
            Class listenerClass = Class.forName("android.graphics.SurfaceTexture$OnFrameAvailableListener");
            Class[] types = new Class[1];
            types[0] = listenerClass;

            Object[] params = new Object[1];
            params[0] = listener;

            ReflectionHelper.invokeMethod(TextureVideoView.surfaceTexture, "setOnFrameAvailableListener", types, params);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final void onReset() {
        if (this.listener == null) {
            MediaControllerFactory factory;
            if (this.proxy != null && this.proxy.webView != null && this.proxy.webView.getWebChromeClient() != null) {
                factory = new MediaControllerFactory(this.proxy.webView.getContext(), this.proxy.webView.getWebChromeClient());
            } else {
                factory = null;
            }

            // Passes true where FullscreenVideoView passes false.
            this.listener = factory == null ? null : new MediaEventNotifier(factory.createMediaController(true));
            // The layout is handed to the listener only while it holds no children, followed by
            // the player control and the loaded page.
            if (this.mediaBackend != null && this.listener != null && this.surfaceLayout.getChildCount() == 0) {
                this.listener.notifyViewAdded(this.surfaceLayout);
                this.playerControl = new EmptyPlayerControl(this, this);
                this.listener.notifyPlayerReady(this.playerControl);

                PageInfo pageInfo = new PageInfo(this.proxy.webView, this.videoUri.toString());
                this.listener.notifyLoaded(pageInfo);
            }
        }
    }

    @Override
    public final void onCustomEvent(Object event) {
        // ensureSurface runs first so that the layout exists before bounds are compared.
        this.ensureSurface();

        if (event instanceof ViewInfo) {
            // Bounds unequal to the stored ones are copied into surfaceInfo and pushed to the
            // core's child surface; events that are not ViewInfo are ignored.
            if (this.surfaceLayout != null && this.surfaceInfo != null && !this.surfaceInfo.equals(event)) {
                ViewInfo viewInfo = (ViewInfo) event;
                this.surfaceInfo.copyFrom(viewInfo);

                WebViewCore core = this.canPlay();
                if (core != null) {
                    core.updateSurface(this.childSurface, viewInfo.x, viewInfo.y, viewInfo.width, viewInfo.height);
                }
            }
        }
    }

    @Override
    public final void onFullscreenChanged(boolean visible) {

        // Only becoming visible creates the surface; hiding just changes the visibility.
        if (visible) this.ensureSurface();

        if (this.surfaceLayout != null) {
            this.surfaceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void ensureSurface() {
        // Creates the layout once and never after release. If no core is available, the layout is
        // kept without a child surface or listener, and later calls do not retry because the
        // layout is no longer null.
        if (this.surfaceLayout == null) {
            if (!this.isReleased) {
                this.surfaceLayout = new FrameLayout(this.proxy.webView.getContext());
                WebViewCore core = this.canPlay();
                if (core != null) {
                    this.childSurface = core.addSurface(this.surfaceLayout, 0, 0, 0, 0);
                    this.surfaceInfo = new ViewInfo(null, false, 0, 0, 0, 0);
                    this.onReset();
                }
            }
        }
    }

    @Override
    public final void notifyReleased() {
        super.notifyReleased();

        WebViewCore core = this.canPlay();
        // Teardown needs both a core and a layout; otherwise the child surface, listener and
        // control are left as they are.
        if (core != null && this.surfaceLayout != null) {
            core.destroySurface(this.childSurface);

            this.surfaceLayout = null;
            this.childSurface = null;
            this.surfaceInfo = null;
            this.listener = null;
            this.playerControl = null;
        }
    }

    /**
     * Returns the proxy's web view core, or null when the proxy or its web view is null.
     */
    private WebViewCore canPlay() {
        WebViewCore core = null;
        if (this.proxy != null) {
            WebView webView = this.proxy.webView;
            if (webView != null) {
                core = webView.getWebViewCore();
            }
        }
        return core;
    }

    public final void handleFocusChange(int focusChange) {
        // Only -2 and -1 stop playback through the base class, and only with a proxy and while
        // playing.
        switch (focusChange) {
            case -2:
            case -1:
                if (this.proxy != null && this.isPlaying()) {
                    super.onPlaybackStopped(this.proxy);
                }
            default:
                break;
        }
    }
}
