/*
 * Polls the web view for a hit-test result; once one arrives or the owner's retry counter passes
 * 3, it resets the counter, stores the WebKit hit test on the owner and zooms to its rect. Each
 * retry posts a fresh task, so the count lives on the owner.
 */
package com.MelvaLor.webkit;

final class HitTestRetryTask implements Runnable
{
    final WebViewZoomController owner;
    com.MelvaLor.Public.Interface.IHitTestResult pending;

    private HitTestRetryTask(final WebViewZoomController webViewZoomController) {
        this.owner = webViewZoomController;
        this.pending = null;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    HitTestRetryTask(final WebViewZoomController webViewZoomController, final byte b) {
        this(webViewZoomController);
    }

    @Override
    public final void run() {
        this.pending = this.owner.webView2.getHitTestResult();
        // Polls every 100 ms. Once pendingHitIndex exceeds 3, the zoom starts even if the result
        // is still null.
        if (this.pending != null || this.owner.pendingHitIndex > 3) {
            WebViewZoomController.clearPendingHitIndex(this.owner);
            this.owner.hitTestResult = this.owner.webView2.getWebKitHitTest();
            WebViewZoomController.zoomToHitRect(this.owner);
            return;
        }
        ++this.owner.pendingHitIndex;
        this.owner.webView2.postDelayed(new HitTestRetryTask(this.owner), 100L);
    }
}
