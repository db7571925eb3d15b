/*
 * Common view of a hit-test result. isSupported tells callers whether the other getters carry
 * data, since WebViewHitTestResult returns only its type.
 */
package com.uc.browser.webwindow;

public abstract interface HitTestInfo {

    public abstract String getImageUrl();

    public abstract String getLinkUrl();

    public abstract String getText();

    public abstract int getType();

    public abstract boolean hasImage();

    public abstract boolean isSupported();

    public abstract boolean isImageVisible();

    public abstract boolean isImageLoaded();

    public abstract boolean canEnterPictureMode();
}
