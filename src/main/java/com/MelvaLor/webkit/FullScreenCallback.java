/*
 * Callback that PluginFullScreenHolder gives the chrome client for its full-screen view.
 * onCustomViewHidden asks a plugin surface's render thread to exit and waits up to 3 seconds for
 * it. onFullScreenExit notifies the web view's handler and core, and detaches the custom view from
 * the shared full-screen layout under the flash content lock. It then tells the full-screen
 * observer.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.plugin.GLSurfaceViewUC;
import com.MelvaLor.plugin.PluginSurfaceView;
import com.MelvaLor.plugin.RenderThreadWaiter;
import com.MelvaLor.plugin.SurfaceLock;

final class FullScreenCallback implements WebChromeClient.CustomViewCallback {

    final PluginFullScreenHolder holder;

    FullScreenCallback(PluginFullScreenHolder holder) {
        this.holder = holder;
    }

    public final void onCustomViewHidden() {
        if (holder.customView instanceof PluginSurfaceView) {
            SurfaceLock surfaceLock = ((PluginSurfaceView) (holder.customView)).surfaceLock;
            // Set under the surface lock so the render loop reading the flag sees it.
            synchronized (surfaceLock.lock) {
                surfaceLock.exitRequested = true;
            }
            GLSurfaceViewUC surfaceView = surfaceLock.surfaceView;
            try {
                if (surfaceView.renderWaiter != null) {
                    RenderThreadWaiter waiter = surfaceView.renderWaiter;
                    synchronized (waiter.lock) {
                        waiter.exitPending = true;
                    }
                    // wake the render thread, then wait up to 3 seconds for it to clear the flag
                    if (waiter.exitPending) {
                        synchronized (GLSurfaceViewUC.getRenderLock()) {
                            GLSurfaceViewUC.getRenderLock().notifyAll();
                        }
                    }
                    if (waiter.exitPending) {
                        synchronized (waiter.lock) {
                            // Rechecked under the lock, so a flag cleared after the check above
                            // does not start a needless wait.
                            if (waiter.exitPending) {
                                waiter.lock.wait(3000);
                            }
                        }
                    }
                }
            } catch (InterruptedException ex) {
            }
        }
    }

    public final void onFullScreenExit() {
        // hide() sets isShowing to true, so message 121 is sent only when the exit did not start
        // from hide().
        if (!holder.isShowing) {
            Message msg = holder.webView.callbackHandler.obtainMessage(121);
            msg.sendToTarget();
        }

        if (null != holder.webView.getWebViewCore()) {
            holder.webView.getWebViewCore().sendMessage(182, holder.viewId, 0);
        }

        // The layout is static and shared; setting it to null after removing the view makes a
        // second exit skip this block.
        if (PluginFullScreenHolder.sFullScreenView != null) {
            FlashContentViewLock.tryLock(1000);
            try {
                FlashContentViewManager.getInstance();
                FlashContentViewManager.detachContentView(holder.customView);
                PluginFullScreenHolder.sFullScreenView.removeView(holder.customView);
                PluginFullScreenHolder.sFullScreenView = null;
            } finally {
                // Released in finally so an exception while detaching does not leave the lock
                // held.
                FlashContentViewLock.unLock();
            }
        }
        if (holder.webView.fullScreenObserver != null) holder.webView.fullScreenObserver.onExitFullScreen();
    }
}
