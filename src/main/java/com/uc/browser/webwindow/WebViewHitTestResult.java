/*
 * Adapts Android's WebView.HitTestResult to HitTestInfo, forwarding only getType.
 */
package com.uc.browser.webwindow;

import android.webkit.WebView;

public final class WebViewHitTestResult implements HitTestInfo {
    android.webkit.WebView.HitTestResult hitTestResult;

    public WebViewHitTestResult(WebView.HitTestResult hitTestResult) {
        this.hitTestResult = hitTestResult;
    }

    public final String getImageUrl() {
        return null;
    }

    public final boolean isSupported() {
        // Returns false, and every other getter except getType returns null or false, so callers
        // that check isSupported can skip the empty data.
        return false;
    }

    public final boolean isImageVisible() {
        return false;
    }

    public final boolean isImageLoaded() {
        return false;
    }

    public final String getLinkUrl() {
        return null;
    }

    public final boolean hasImage() {
        return false;
    }

    public final int getType() {
        return hitTestResult.getType();
    }

    public final String getText() {
        return null;
    }

    public final boolean canEnterPictureMode() {
        return false;
    }
}
