/*
 * Asserts through UCAssert that the watched WindowStack gains and loses children only while its
 * drawing flag is false, the same check AnimatedWindowStackChangeListener makes for the animated
 * stack.
 */
package com.uc.framework;

import android.view.View;
import android.view.ViewGroup;

import com.uc.util.assistant.UCAssert;

final class WindowStackChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final WindowStack windowStack;

    WindowStackChangeListener(WindowStack windowStack2) {
        this.windowStack = windowStack2;
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        UCAssert.mustOk(!this.windowStack.drawing, "WindowStack onChildViewRemoved, is in dispatch drawing");
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        UCAssert.mustOk(!this.windowStack.drawing, "WindowStack onChildViewAdded, is in dispatch drawing");
    }
}
