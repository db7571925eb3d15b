package com.MelvaLor.Public.Interface;

public interface IHitTestResult {
    int getType();

    String getText();

    String getExtra();

    String getImageUrl();

    String getLinkUrl();

    boolean hasImage();

    boolean imageIsVisible();

    boolean imageIsLoaded();

    boolean canEnterPictureMode();

    boolean disableScale();
}
