package com.uc.browser.webwindow;

import android.webkit.WebView;

/**
 * Hit-test view over the system web view's result. The system result tells only a type and one
 * extra (the link or the image url), so it reports itself as unsupported: callers check
 * isSupported first and fall back to their own handling.
 */
public final class HitTestResultAdapter implements HitTestInfo {
    private final WebView.HitTestResult result;

    public HitTestResultAdapter(WebView.HitTestResult result) {
        this.result = result;
    }

    public final String getImageUrl() {
        return hasImage() ? result.getExtra() : null;
    }

    public final String getLinkUrl() {
        return result != null && (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) ? result.getExtra() : null;
    }

    public final String getText() {
        return null;
    }

    public final int getType() {
        return result == null ? WebView.HitTestResult.UNKNOWN_TYPE : result.getType();
    }

    public final boolean hasImage() {
        return result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
    }

    public final boolean isSupported() {
        return false;
    }

    public final boolean isImageVisible() {
        return hasImage();
    }

    public final boolean isImageLoaded() {
        return hasImage();
    }

    public final boolean canEnterPictureMode() {
        return false;
    }
}
