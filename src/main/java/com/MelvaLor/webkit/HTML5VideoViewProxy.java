package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's video element on the Java side: the player's events go through it to the element's
 * native object (nativePointer), on the event handler that NativeEventHandler is.
 */
public class HTML5VideoViewProxy extends Handler {
    /** Counts the player's time updates; periodic work runs every fourth. */
    static int timeUpdateCount;
    static int lastReportedTime;
    static int lastTimeUpdate;

    final WebView webView;
    /** The video element's native object. */
    int nativePointer;
    /** Takes the player's events to the native element. */
    final Handler webCoreHandler;
    final Handler handler;
    /** Whether the element shows; a hidden one does not play. */
    boolean visible = true;
    /** The listener that redraws the page on each new video frame. */
    Object frameListener;

    public HTML5VideoViewProxy(WebView webView, int nativePointer) {
        super(Looper.getMainLooper());
        this.webView = webView;
        this.nativePointer = nativePointer;
        this.webCoreHandler = new NativeEventHandler(this);
        this.handler = webCoreHandler;
    }

    /** The core makes one proxy for each video element of a page; the view keeps the latest. */
    @Jni
    static HTML5VideoViewProxy getInstance(WebViewCore core, int nativePointer) {
        HTML5VideoViewProxy proxy = new HTML5VideoViewProxy(core.getWebView(), nativePointer);
        core.getWebView().videoProxy = proxy;
        return proxy;
    }

    /** The UI thread's messages (300: a time update) go on to the native element. */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 300) {
            webCoreHandler.obtainMessage(300, VideoPlayerBase.getCurrentPosition(), 0).sendToTarget();
        }
    }

    static void resetTimeUpdateCount() {
        timeUpdateCount = 0;
    }

    /** The native object of the element that plays now; 0 without one. */
    static int getActiveNativePointer() {
        HTML5VideoViewProxy proxy = VideoPlayerManager.currentProxy;
        return proxy != null ? proxy.nativePointer : 0;
    }

    static void pauseActive() {
        if (VideoPlayerManager.currentPlayer != null) {
            VideoPlayerManager.currentPlayer.pausePlayback();
        }
    }

    /** Full screen ended: the element no longer plays. */
    /** Full screen ended: the page's own video element shows again. */
    static void restoreVideoState(HTML5VideoViewProxy proxy) {
        if (proxy != null) {
            proxy.visible = true;
        }
    }

    static void clearFullscreen() {
        VideoPlayerManager.currentProxy = null;
    }

    static void onPlaybackEnded(HTML5VideoViewProxy proxy) {
        if (VideoPlayerManager.currentProxy == proxy) {
            resetTimeUpdateCount();
        }
    }

    static void postPoster(HTML5VideoViewProxy proxy, Bitmap poster) {
        proxy.webCoreHandler.obtainMessage(202, poster).sendToTarget();
    }

    /** The player is ready: its duration and size go to the element. */
    void onPrepared(MediaPlayer mp) {
        Map<String, Integer> info = new HashMap<String, Integer>();
        VideoInfo media = VideoPlayerBase.getMediaInfo();
        info.put("dur", Integer.valueOf(mp != null ? mp.getDuration() : VideoPlayerBase.getDuration()));
        info.put("width", Integer.valueOf(mp != null ? mp.getVideoWidth() : media != null ? media.width : 0));
        info.put("height", Integer.valueOf(mp != null ? mp.getVideoHeight() : media != null ? media.height : 0));
        webCoreHandler.obtainMessage(200, info).sendToTarget();
    }

    void onPlaybackStarted() {
        webCoreHandler.sendEmptyMessage(207);
    }

    void notifyPaused() {
        webCoreHandler.sendEmptyMessage(203);
    }

    void restoreState() {
        webCoreHandler.sendEmptyMessage(205);
    }

    void onPeriodicUpdate() {
        webCoreHandler.sendEmptyMessage(209);
    }

    // The native element's entry points.

    native void nativeOnPrepared(int duration, int width, int height, int nativePointer);
    native void nativeOnEnded(int nativePointer);
    native void nativeOnEnterFullScreen(int nativePointer);
    native void nativeOnStopFullscreen(int nativePointer);
    native void nativeOnTimeupdate(int position, int nativePointer);
    native void nativeOnStart(int nativePointer);
    native void nativeOnPaused(int nativePointer);
    native void nativeOnPosterFetched(Bitmap poster, int nativePointer, int config);
    native void nativeOnRestoreState(int nativePointer);
    native void nativeCheckRectChange(int nativePointer);
    static native void nativeSendSurfaceTexture(Object surfaceTexture, int webView, int playerId, int textureId,
            int state, boolean nativeLaunch);
}
