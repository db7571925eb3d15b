package com.uc.widget;

/**
 * Called by ZoomControl when its zoom-in or zoom-out button is clicked.
 */
public interface ZoomListener {
    /**
     * Zoom in 处理
     */
    void onZoomIn();

    /**
     * Zoom out 处理
     */
    void onZoomOut();
}
