/*
 * Posted task that ends a pop with cancelPop, which removes the top window, and then drops itself
 * from the stack's pendingTasks.
 */
package com.uc.framework;

final class StackCancelTask implements Runnable {
    final PopAnimationEndListener listener;

    StackCancelTask(PopAnimationEndListener popAnimationEndListener) {
        this.listener = popAnimationEndListener;
    }

    @Override
    public final void run() {
        this.listener.stack.cancelPop();
        this.listener.stack.pendingTasks.remove(this);
    }
}
