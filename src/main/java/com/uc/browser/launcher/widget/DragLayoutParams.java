package com.uc.browser.launcher.widget;

/**
 * Layout params of a view in the {@link DragController} layer: its bounds in the layer.
 */
public class DragLayoutParams extends AbsoluteLayoutParams {
    public DragLayoutParams(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
