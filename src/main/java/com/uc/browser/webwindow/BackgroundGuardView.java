/*
 * A frame that takes no touch events and can change its background colour without asking for a new
 * layout. setBackgroundColor, and setBackgroundDrawable when given null, raise suppressLayout
 * around the super call, and requestLayout drops any request made while it is raised.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.RemotableViewMethod;

import com.uc.framework.DeferredLayoutFrame;

public final class BackgroundGuardView extends DeferredLayoutFrame {
	// 窗口背景屏蔽层，设置背景时不触发重新布局
    private boolean suppressLayout;

    public BackgroundGuardView(Context context) {
        super(context);
        suppressLayout = false;
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // No touch reaches the children, and returning false lets the parent offer the event to
        // other views.
        return false;
    }

    @Override
    @RemotableViewMethod
    public final void setBackgroundColor(int i)
    {
        suppressLayout = true;
        super.setBackgroundColor(i);
        suppressLayout = false;
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable)
    {
        if(drawable == null)
            suppressLayout = true;
        super.setBackgroundDrawable(drawable);
        suppressLayout = false;
    }

    @Override
    public final void requestLayout()
    {
        if(!suppressLayout)
            super.requestLayout();
    }

}
