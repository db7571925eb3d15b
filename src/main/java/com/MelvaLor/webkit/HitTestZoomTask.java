/*
 * Delayed task that zooms to the element under a tap once the web view's hit test lines up with
 * the tap position. While it does not line up, the task reposts itself every 100 ms with a higher
 * retry count. When retries run out, it zooms to the fit scale. Either way it stores the chosen
 * scale as current.
 */
package com.MelvaLor.webkit;

final class HitTestZoomTask implements Runnable
{
    final WebViewZoomController owner;
    private int retryCount;
    private float density;
    private int startX;
    private int startY;

    HitTestZoomTask(final WebViewZoomController owner, final int startX, final int startY, final int retryCount, final float density) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
        this.retryCount = retryCount;
        this.density = density;
    }

    @Override
    public final void run() {
        // With a starting count of 0, hit-test attempts run at counts 0 to 3, and this fallback
        // fires at count 4, about 400 ms later.
        if (this.retryCount > 3) {
            final float fitScale = this.owner.scaleResolver.getFitScale();
            this.owner.scaleResolver.setCurrentScale(fitScale);
            this.owner.zoomTo(fitScale, false);
            return;
        }
        final WebViewCore.WebKitHitTest hitTest = this.owner.webView2.getWebKitHitTest();
        // The tolerance is density*160*0.4 view pixels on each axis, for example 128 at density
        // 2.0. Hit coordinates are converted from content to view and the scroll offset is removed
        // before they are compared.
        if (hitTest == null || Math.abs(this.owner.webView2.contentToViewX(hitTest.mHitTestX) - this.owner.webView2.getScrollX() - this.startX) >= (int)(this.density * 160.0f * 0.4) || Math.abs(this.owner.webView2.contentToViewY(hitTest.mHitTestY) - this.owner.webView2.getScrollY() - this.startY) >= (int)(this.density * 160.0f * 0.4)) {
            final HitTestZoomTask retry = new HitTestZoomTask(this.owner, this.startX, this.startY, this.retryCount + 1, this.density);
            this.owner.webView2.postDelayed(retry, 100L);
            return;
        }
        final float scale = WebViewZoomController.zoomToHitTest(this.owner, hitTest);
        this.owner.scaleResolver.setCurrentScale(scale);
    }
}
