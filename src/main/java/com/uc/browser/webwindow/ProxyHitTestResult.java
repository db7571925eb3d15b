/*
 * Adapts an IHitTestResult to HitTestInfo, forwarding each getter except isSupported to the
 * wrapped result.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IHitTestResult;

public final class ProxyHitTestResult implements HitTestInfo {
    IHitTestResult hitTestResult;

    public ProxyHitTestResult(IHitTestResult hitTestResult) {
        this.hitTestResult = hitTestResult;
    }

    public final int getType() {
        return hitTestResult.getType();
    }

    public final String getText() {
        return hitTestResult.getText();
    }

    public final String getImageUrl() {
        return hitTestResult.getImageUrl();
    }

    public final String getLinkUrl() {
        return hitTestResult.getLinkUrl();
    }

    public final boolean hasImage() {
        return hitTestResult.hasImage();
    }

    public final boolean isSupported() {
        // Always true, telling callers that the forwarded getters carry real data, unlike
        // WebViewHitTestResult.
        return true;
    }

    public final boolean isImageVisible() {
        // The two image checks map to imageIsVisible and imageIsLoaded on the wrapped result.
        return hitTestResult.imageIsVisible();
    }

    public final boolean isImageLoaded() {
        return hitTestResult.imageIsLoaded();
    }

    public final boolean canEnterPictureMode() {
        return hitTestResult.canEnterPictureMode();
    }
}
