/*
 * Wraps a shared navigation view as a launcher widget and forwards paging touches to it. The
 * constructor takes the view from the navigation controller. It adds the view to fill this frame
 * only if the view is a View that has no parent yet. handleTouch and getPageIndex then pass
 * through to that same delegate, returning false and 0 when there is none.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.browser.homepage.navigation.NavigationController;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.OnItemActionListener;
import com.uc.widget.PagerTouchHandler;

public final class AdWidget extends BaseLauncherWidget implements PagerTouchHandler {

    private PagerTouchHandler delegate;

    public AdWidget(Context aContext, LauncherItem aItem, OnItemActionListener aListener) {
        super(aContext, aListener);
        launcherModel = aItem;
        delegate = NavigationController.getInstance().getNaviView();
        if (delegate instanceof View && ((View) delegate).getParent() == null) {
            addView((View) delegate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public final boolean handleTouch(MotionEvent aEvent) {
        boolean result = false;
        if (delegate != null) {
            // Translate the event into the delegate's coordinates and back
            int left = 0;
            int top = 0;
            if (getParent() instanceof View) {
                View parent = (View) getParent();
                left = parent.getLeft();
                top = parent.getTop();
            }
            // Shifts the event by the parent's left and top before dispatch. For example, a parent
            // at (0, 120) turns y=300 into 180 for the delegate.
            aEvent.offsetLocation(-left, -top);
            result = delegate.handleTouch(aEvent);
            // The shift is undone so the caller sees the event unchanged after the delegate has
            // used it.
            aEvent.offsetLocation(left, top);
        }
        return result;
    }

    @Override
    public final int getPageIndex() {
        if (delegate != null) {
            return delegate.getPageIndex();
        }
        return 0;
    }
}
