/*
 * Fullscreen video player shown through the chrome client's custom view. onAttachView builds the
 * static container and control layout, adds the video view, hands the container to the chrome
 * client and calls attachToPlayer. attachToPlayer builds the controller listener through onReset,
 * prepares the backend display and attaches the proxy. onPrepared clears the black backdrop,
 * stores the video size, posts message 205 to the proxy handler and starts playback if a play was
 * pending. FullscreenCallback clears the static layouts when the custom view is hidden.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.PageInfo;
import com.MelvaLor.Public.Interface.IAudioManagerEx;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.media.MediaControllerFactory;
import com.MelvaLor.media.MediaEventNotifier;

public final class FullscreenVideoView extends VideoPlayerBase implements MediaPlayer.OnPreparedListener, View.OnTouchListener {
    /**
     * Static, so one container and one control layout exist at a time for all instances.
     * onAttachView replaces both, and hiding the custom view sets them to null, which isStreaming
     * then reports as true.
     */
    static FrameLayout fullscreenContainer;
    static FrameLayout controlLayout;
    SurfaceHolder surfaceHolder;
    SurfaceHolder.Callback surfaceCallback;
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    View videoView;
    /**
     * 0 after construction, 1 once attached to a view, and 2 once the surface is created.
     */
    int state;
    int videoWidth;
    int videoHeight;
    private final WebChromeClient.CustomViewCallback customViewCallback;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private final IAudioManagerEx.OnAudioFocusChangeListener audioFocusListener;

    FullscreenVideoView(Context context, int playerId, int mode, boolean forcePlay) {
        this.surfaceHolder = null;
        this.surfaceCallback = new VideoSurfaceCallback(this);
        this.videoSizeListener = new VideoSizeListener(this);
        this.customViewCallback = new FullscreenCallback(this);
        this.bufferingListener = new BufferingListener(this);
        this.audioFocusListener = new VideoFocusListener(this);
        this.videoView = new View(context);
        this.state = 0;
        this.videoWidth = 0;
        this.videoHeight = 0;

        setupPlayer(playerId, mode, forcePlay, false);
    }

    @Override
    protected final void onReset() {
        // Builds the listener only while none exists; reset clears it first so that the next
        // onReset rebuilds it. Without a web view chrome client no factory is made and the
        // listener stays null.
        if (this.listener == null) {
            MediaControllerFactory factory;
            if (this.proxy != null && this.proxy.webView != null && this.proxy.webView.getWebChromeClient() != null) {
                factory = new MediaControllerFactory(this.proxy.webView.getContext(), this.proxy.webView.getWebChromeClient());
            } else {
                factory = null;
            }

            this.listener = factory != null ? new MediaEventNotifier(factory.createMediaController(false)) : null;
            // Events go to the listener in this order: player ready, page loaded, control layout
            // added, fullscreen entered, then started when a play is pending.
            if (this.mediaBackend != null && this.listener != null) {
                this.playerControl = new EmptyPlayerControl(this, this);
                this.listener.notifyPlayerReady(this.playerControl);

                PageInfo pageInfo = new PageInfo(this.proxy.webView, this.videoUri.toString());
                this.listener.notifyLoaded(pageInfo);

                this.listener.notifyViewAdded(controlLayout);
                this.listener.notifyFullscreenEntered();

                if (this.pendingPlayOnPrepare) {
                    this.listener.notifyStarted();
                }
            }
        }
    }

    @Override
    public final void setupSurface() {
        super.setupSurface();
    }

    /**
     * Runs from onAttachView and again from surfaceCreated. A second onReset does nothing once a
     * listener exists, but the display is prepared and the proxy attached on every call.
     */
    final void attachToPlayer() {
        if (this.proxy.webView != null) {
            this.proxy.webView.getWebViewCore();
        }

        onReset();

        this.mediaBackend.prepareDisplay();
        this.mediaBackend.setOnVideoSizeChangedListener(this.videoSizeListener);

        attachProxy(this.proxy);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);

        // keepSurface stops a later onAttachView from painting the container black again.
        this.keepSurface = true;
        if (fullscreenContainer != null) {
            fullscreenContainer.setBackgroundColor(0);
        }

        this.videoView.setOnTouchListener(this);

        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();

        HTML5VideoViewProxy proxy = this.proxy;
        Message msg = Message.obtain(proxy.handler, 205);
        proxy.handler.sendMessage(msg);

        // The pending flag is cleared only after startPlayback, so a queued play runs once.
        if (this.pendingPlayOnPrepare) {
            startPlayback();
            this.pendingPlayOnPrepare = false;
        }
    }

    @Override
    public final boolean isStreaming() {
        return fullscreenContainer == null;
    }

    @Override
    public final void onAttachView(int playerId, HTML5VideoViewProxy proxy, WebView webView) {
        super.onAttachView(playerId, proxy, webView);

        this.state = 1;
        this.savedPosition = 0;

        this.mediaBackend.setOnBufferingUpdateListener(this.bufferingListener);

        this.proxy = proxy;
        View videoView = this.videoView;
        videoView.setFocusable(true);
        videoView.setFocusableInTouchMode(true);
        videoView.requestFocus();

        fullscreenContainer = new FrameLayout(this.proxy.webView.getContext());
        controlLayout = new FrameLayout(this.proxy.webView.getContext());

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // -16777216 is opaque black, which onPrepared later replaces with transparent 0.
        if (!keepSurface) {
            fullscreenContainer.setBackgroundColor(-16777216);
        }

        fullscreenContainer.addView(this.videoView, p);
        fullscreenContainer.addView(controlLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // TouchConsumer returns true, so touches that reach the container stop there.
        fullscreenContainer.setOnTouchListener(new TouchConsumer(this));
        fullscreenContainer.setVisibility(View.VISIBLE);

        // Without a chrome client the container is built but never shown, and the observer is not
        // told.
        WebChromeClient chromeClient = webView.getWebChromeClient();
        if (chromeClient != null) {
            chromeClient.onShowCustomView(fullscreenContainer, 6, this.customViewCallback);
            if (webView.fullScreenObserver != null) {
                webView.fullScreenObserver.onEnterFullScreen();
            }
        }

        attachToPlayer();
    }

    @Override
    public final boolean isNativePlayer() {
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public final void startPlayback() {
        // Abandoning focus before requesting it makes each start request focus anew with the same
        // listener.
        WebViewEx webViewEx = (WebViewEx) this.proxy.webView;
        if (webViewEx != null) {
            webViewEx.getAudioManager().abandonAudioFocus(this.audioFocusListener);
            webViewEx.getAudioManager().requestAudioFocus(this.audioFocusListener);
        }

        super.startPlayback();
        this.proxy.onPlaybackStarted();
    }

    @Override
    public final void reset() {
        // keepSurface and the listener are cleared before onReset, so onReset builds a fresh
        // listener before the base reset runs.
        this.keepSurface = false;
        this.listener = null;
        this.seekPosition = 0;

        if (controlLayout != null) {
            controlLayout.removeAllViews();
        }

        onReset();
        super.reset();
    }

    public final void handleFocusChange(int focusChange) {
        // Only -2 and -1 stop playback, and only with a proxy and while playing; other codes,
        // including others that VideoFocusListener forwards, do nothing.
        switch (focusChange) {
            case -2:
            case -1:
                if (this.proxy != null && this.isPlaying()) {
                    onPlaybackStopped(this.proxy);
                }
            default:
                break;
        }
    }
}
