/*
 * Callback given to the chrome client for the fullscreen custom view. When the view is hidden, it
 * restores the web view's video state and posts message 204 to the proxy handler. It then detaches
 * the video and control views from the static container, clears both static layouts, and tells the
 * fullscreen observer and the proxy. Last, it notifies the listener through notifyError and drops
 * it. An exit request only forwards to the listener.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import com.MelvaLor.Public.Interface.WebChromeClient;

final class FullscreenCallback implements WebChromeClient.CustomViewCallback {
    final FullscreenVideoView video;

    FullscreenCallback(FullscreenVideoView video) {
        this.video = video;
    }

    public final void onExitRequested() {
        if (this.video.listener != null) {
            this.video.listener.notifyFullscreenExited();
        }
    }

    public final void onCustomViewHidden() {
        HTML5VideoViewProxy.restoreVideoState(this.video.proxy.webView.getVideoState());

        Message message = Message.obtain(this.video.proxy.handler, 204);
        this.video.proxy.handler.sendMessage(message);

        FullscreenVideoView.fullscreenContainer.removeView(this.video.videoView);
        FullscreenVideoView.fullscreenContainer.removeView(FullscreenVideoView.controlLayout);

        FullscreenVideoView.controlLayout = null;
        FullscreenVideoView.fullscreenContainer = null;
        if (this.video.proxy.webView.fullScreenObserver != null) this.video.proxy.webView.fullScreenObserver.onExitFullScreen();

        HTML5VideoViewProxy.clearFullscreen();

        if (this.video.listener != null) {
            this.video.listener.notifyError();
            this.video.listener = null;
        }
    }
}
