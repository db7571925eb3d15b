/*
 * Runnable that re-applies the owner's current zoom, or the fit scale when the UseWideViewport
 * setting, fitToWidth and allowWideViewport are all true, and then asks the view to refresh; it
 * does nothing while the view has no native core.
 */
package com.MelvaLor.webkit;

final class ScaleApplyTask implements Runnable {
    final ZoomManager owner;
    final boolean animated;
    final boolean allowWideViewport;
    final boolean fitToWidth;

    public ScaleApplyTask(ZoomManager owner, boolean animated, boolean allowWideViewport, boolean fitToWidth) {
        this.owner = owner;
        this.animated = animated;
        this.allowWideViewport = allowWideViewport;
        this.fitToWidth = fitToWidth;
    }

    @Override
    public final void run() {
        float newZoomScale = 0.0f;
        if (owner.webView.getNativeCore() != null) {
            newZoomScale = owner.currentZoom;
            if (owner.webView.getWebSettings().getBoolValue("UseWideViewport") && fitToWidth && allowWideViewport) {
                newZoomScale = owner.getFitScale();
            }
            // In WebViewZoomController's override, passing true as the last argument stops the
            // early return on an unchanged scale, so the scroll and view updates still run.
            owner.setScaleInternal(newZoomScale, animated, true);
            owner.webView.refreshAfterZoom();
        }
    }
}
