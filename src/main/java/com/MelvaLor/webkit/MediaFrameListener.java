/*
 * Runs once for each new frame on a media SurfaceTexture and pushes that frame into one layer of
 * the owner's view. It chooses between GL surface rendering and a texture update. A failed texture
 * update is retried once after a layer reset. Any path that ends with dirty set reports the layer
 * as failed. Every frame, whatever the outcome, ends with a redraw request and message 932 being
 * sent back to the owner.
 */
package com.MelvaLor.webkit;

import android.graphics.SurfaceTexture;
import android.os.Message;

final class MediaFrameListener implements SurfaceTexture.OnFrameAvailableListener {
	final int layerId;
	final int listenerId;
	final int messageArg;
	final WebViewCoreEx owner;

	MediaFrameListener(WebViewCoreEx owner2, int layerId2, int listenerId2, int messageArg2) {
        this.owner = owner2;
        this.layerId = layerId2;
        this.listenerId = listenerId2;
        this.messageArg = messageArg2;
    }

	@Override
	public final void onFrameAvailable(SurfaceTexture texture) {
        boolean dirty = false;
        String.format("WebViewCoreEx.SurfaceTexture.onFrameAvailable()   MediaLayer:0x%x, MediaListener:0x%x", new Object[]{Integer.valueOf(this.layerId), Integer.valueOf(this.listenerId)});
        // When the native side renders this layer to a GL surface, the view is only told so, and
        // the frame still counts as dirty, so onMediaLayerUpdateFailed runs for it too.
        if (this.owner.nativeShouldRenderToGLSurfaceView(this.layerId)) {
            if (this.owner.mWebView != null) {
                this.owner.mWebView.onMediaLayerUsesGLSurface(this.layerId);
            }
            dirty = true;
        } else {
        	if (this.owner.mWebView != null) {
                this.owner.mWebView.prepareMediaLayer(this.layerId);
            }
            // A layer not attached to the UI context, or a missing view, gets no texture upload
            // and is treated as failed.
            if (this.owner.mWebView == null || !this.owner.mWebView.nativeIsAttachToUIContext(this.layerId)) {
                dirty = true;
            } else {
                try {
                    if (this.owner.mWebView != null) {
                        this.owner.mWebView.updateMediaLayerTexture(texture, this.layerId);
                    }
                } catch (Exception e) {
                    // retry once after resetting the layer
                    if (this.owner.mWebView != null) {
                        this.owner.mWebView.resetMediaLayer(this.layerId);
                    }
                    // After the reset, the attachment is checked again, because the reset may have
                    // detached the layer.
                    if (this.owner.mWebView == null || !this.owner.mWebView.nativeIsAttachToUIContext(this.layerId)) {
                        dirty = true;
                    } else {
                        try {
                            if (this.owner.mWebView != null) {
                                this.owner.mWebView.updateMediaLayerTexture(texture, this.layerId);
                            }
                        } catch (Exception e2) {
                            dirty = true;
                        }
                    }
                }
            }
        }
        if (dirty) {
            if (this.owner.mWebView != null) {
                this.owner.mWebView.onMediaLayerUpdateFailed(this.layerId);
            }
        }
        if (this.owner.mWebView != null) {
            this.owner.mWebView.postInvalidate();
        }
        // listenerId travels in arg1 and messageArg in arg2, so the owner can match the reply to
        // this listener.
        Message message = Message.obtain(null, 932, this.listenerId, this.messageArg);
        this.owner.sendMessage(message);
	}
}
