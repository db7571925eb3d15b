/*
 * A FrameLayout that hosts a BottomSheetPanel's content and dismisses the panel. A gesture that
 * begins outside the content's bounds marks outsideTouch, and the panel hides when that gesture
 * ends; release of the back or menu key hides it too.
 */
package com.uc.browser.panel;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class PanelContainer
        extends FrameLayout
{
    /**
     * Set on a down event outside the content's hit rectangle and cleared when that gesture ends
     * with an up or cancel event.
     */
    private boolean outsideTouch;
    
    final BottomSheetPanel panel;
    
    public PanelContainer(BottomSheetPanel panel, Context context)
    {
        super(context);
        this.outsideTouch = false;
        this.panel = panel;
    }
    
    // A touch that starts outside the content view hides the panel when it ends.
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        Rect rect = new Rect();
        // getHitRect gives the child's bounds in this container's coordinates, the same space as
        // event.getX and getY, so the two can be compared directly.
        this.panel.contentView.getHitRect(rect);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        if ((!rect.contains(x, y)) && (action == MotionEvent.ACTION_DOWN))
            this.outsideTouch = true;
        if (((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) && (this.outsideTouch))
        {
            this.outsideTouch = false;
            this.panel.hide();
        }
        // The event is still dispatched to children after hide has been requested.
        return super.dispatchTouchEvent(event);
    }
    
    // Back or menu key release hides the panel.
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        if ((event.getAction() == KeyEvent.ACTION_UP) && ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) || (event.getKeyCode() == KeyEvent.KEYCODE_MENU)))
        {
            this.panel.hide();
        }
        // The key event is still dispatched normally after hide has been requested.
        return super.dispatchKeyEvent(event);
    }
}
