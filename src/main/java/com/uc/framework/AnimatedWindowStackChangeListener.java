/*
 * Checks, through UCAssert, that the AnimatedWindowStack it watches never gains or loses a child
 * while its isDispatchingDraw flag shows a draw pass is running.
 */
package com.uc.framework;

import android.view.View;
import android.view.ViewGroup;

import com.uc.util.assistant.UCAssert;

final class AnimatedWindowStackChangeListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Set by the stack's constructor, which installs this listener on itself.
     */
    final AnimatedWindowStack stack;

    AnimatedWindowStackChangeListener(AnimatedWindowStack animatedWindowStack) {
        this.stack = animatedWindowStack;
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        UCAssert.mustOk(!this.stack.isDispatchingDraw, "ACWindowStack onChildViewRemoved, is in dispatch drawing");
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        UCAssert.mustOk(!this.stack.isDispatchingDraw, "ACWindowStack onChildViewAdded, is in dispatch drawing");
    }
}
