package com.uc.browser.launcher.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Simple listener that just forwards the call to the parent.
 *
 */
final class ForwardingDragListener implements DragListener {
    
    final LauncherView launcher;
    
    /**
     * Constructor.
     * 
     * @param launcher
     */
    ForwardingDragListener(LauncherView launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public final void getViewBounds(View view, Rect result) {
        // Both methods delegate unchanged, and the result is written into the caller's Rect.
        launcher.getViewBounds(view, result);
        
    }
    
    @Override
    public final void getRectInWindow(Rect bounds) {
        launcher.getRectInWindow(bounds);
    }
}
