/*
 * Acts as an outer parent for a TouchInterceptGroup that is never laid out itself. Invalidations
 * rising from inside become one invalidate on the owner's callback and go no higher, and
 * visible-rect queries report a full-screen rectangle.
 */
package com.uc.customview.wrapper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.uc.util.device.DeviceInfo;

/**
 * 
 * 用来分隔，对容器的遍历的组
 *
 */
final class ClipGroup extends ViewGroup {
    final TouchInterceptGroup owner;

    public ClipGroup(TouchInterceptGroup p, Context con) {
        super(con);
        owner = p;
    }

    /**
     * 对父节点由脏区更新
     */
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        if (owner.callback != null)
            owner.callback.invalidate();
        // Returning null ends the upward walk of the invalidation here.
        return null;
    }

    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // intently empty
    }

    /**
     * 可以显示全部内容
     */
    public final boolean getChildVisibleRect(View child, Rect r, Point offset) {
        if (r != null) {
            // Uses the larger of the two device heights so the reported area covers the whole
            // screen; the offset is left unchanged.
            int hei = Math.max(DeviceInfo.displayHeight, DeviceInfo.screenHeight);
            r.set(0, 0, DeviceInfo.screenWidth, hei);
        }
        return true;
    }

}
