package com.uc.browser.launcher.widget;

import android.graphics.Rect;

/**
 * Callbacks for handling a dragged widget item.
 */
public interface WidgetActionHandler {
    boolean canHandleItem(DragInfo dragInfo);
    void onActionItem(DragInfo dragInfo);
    void onActionItemB(DragInfo dragInfo);
    void onActionA();
    void onActionB();
    void onActionRect(Rect r);
}
