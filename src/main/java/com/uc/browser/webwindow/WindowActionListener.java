package com.uc.browser.webwindow;

/**
 * Receives the actions of a web window's floating control layer (full screen, stop, page
 * buttons, refresh timer, zoom) and its request to show the bars again.
 */
public interface WindowActionListener {
    void refresh();

    void stopLoading();

    void setToolbarVisible(boolean visible);

    void openRefreshTimer();

    void onControlLayerTouched();

    void onPageButtonLongClick(boolean up);

    /** Zooms the page in one step (the zoom widget's zoom-in button). */
    boolean isLoading();

    /** Whether the page can zoom in further. */
    boolean getWebView();

    boolean canZoomOut();

    void zoomOut();

    void setFullScreen(boolean fullScreen);

    void showBar();
}
